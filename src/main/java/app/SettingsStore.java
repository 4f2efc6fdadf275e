/*
 * Keeps the single sound-on flag in its own one-record RMS store. The constructor seeds the store
 * with true when it is empty. save writes the flag as one byte, and load copies it into the static
 * soundOn that CellConverter checks before playing a sound.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// ============================================================================
//  SettingsStore - persists the small "settings" record (sound flag).
//  Backed by RMS, same pattern as ProgressStore: when a record exists the
//  last one is overwritten rather than growing the store.
// ============================================================================
public final class SettingsStore {
  private RecordStore store;
  private static final String storeName = new StringBuffer("VSSett")
      .append("001")
      .append("371".trim()).toString();
  /**
   * Stays true when the store has no records, because load then reads nothing.
   */
  public static boolean soundOn = true;

  public SettingsStore(GameCanvas canvas) {
    try {
      store = RecordStore.openRecordStore(storeName, true);
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      if (hasRecords() == false) {// Add Settting
        // save opens and closes the store itself. RMS counts opens, so the close below still
        // matches the constructor's own open.
        this.save(true);
      }
      store.closeRecordStore();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private boolean hasRecords() {
    try {
      return store.getNumRecords() > 0;
    } catch (RecordStoreException e) {
      System.out.println(e);
      e.printStackTrace();
    }
    return false;
  }

  /** Write the setting into DB */
  public final void save(boolean on) {
    try {
      store = RecordStore.openRecordStore(storeName, true);
      byte[] record = null;
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      // Write the flag back into the DB.
      dos.writeBoolean(on);

      dos.flush();
      record = bos.toByteArray();
      // As in ProgressStore, an existing record is overwritten, so the store never grows past one
      // record.
      if (store.getNumRecords() >= 1) {
        int actual = 1;

        RecordEnumeration re = store.enumerateRecords(null, null, true);

        while (re.hasNextElement()) {
          actual = re.nextRecordId();
        }
        store.setRecord(actual, record, 0, record.length);
      } else {
        store.addRecord(record, 0, record.length);
      }
      bos.reset();
      bos.close();
      dos.close();
      store.closeRecordStore();
    } catch (Exception ex) {
      System.out.println("Problen in Write Setting DB=" + ex);
    }
  }

  /** Read the setting from DB */
  public final void load() {
    try {
      store = RecordStore.openRecordStore(storeName, true);

      // The record is the single byte from writeBoolean, so a 100-byte buffer leaves ample room.
      byte[] record = new byte[100];
      ByteArrayInputStream bis = new ByteArrayInputStream(record);
      DataInputStream dis = new DataInputStream(bis);

      for (int actual = 1; actual <= store.getNumRecords(); actual++) {
        store.getRecord(actual, record, 0);
        // Only the first byte is read. With several records, the last one read sets soundOn.
        soundOn = dis.readBoolean();
        // Rewinds to byte 0 so the next record is read from its start.
        bis.reset();
      }
      bis.close();
      dis.close();
      store.closeRecordStore();
    } catch (Exception ex) {
      System.out.println("Problen in Read Setting DB=" + ex);
    }
  }
}
