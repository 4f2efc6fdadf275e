/*
 * Saves and restores per-level progress in one RMS record. save serialises a best score, a level,
 * and per-level star and unlock arrays. load parses the same layout back into the static
 * highScore, levelStars and levelUnlocked. Every method opens the store itself and closes it
 * before returning. Errors are printed or swallowed, so a failed load leaves the fields as filled
 * up to the read that failed.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

// ====================================================
//  ProgressStore - persists per-level "solved" records to
//  RMS so completed levels survive a restart.
// ====================================================
public final class ProgressStore {
    private RecordStore store;
    /**
     * Both save and load open this name, so renaming it would leave previously saved progress
     * behind in the old store.
     */
    private static final String STORE_NAME = new StringBuffer("vmsV000")
            .append("371").toString();
    public static int highScore;
    /**
     * load reads exactly 90 star counts and 90 flags, so the arrays passed to save must have length 90.
     */
    public static boolean[] levelUnlocked = new boolean[90];
    public static int[] levelStars = new int[90];
    /**
     * Set by the constructor only when the store is empty: a 90-entry array in which only the
     * first entry is true.
     */
    private boolean[] defaultUnlocked;

    public ProgressStore(MainCanvas canvas) {
        try {
            store = RecordStore.openRecordStore(STORE_NAME, true);
        } catch (Exception e) {
        }

        if (hasRecords() == false) {// Add Settting
            defaultUnlocked = new boolean[90];
            defaultUnlocked[0] = true;
        }
        try {
            // This close balances the open above. If the open failed, store is null and the
            // exception is swallowed.
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * Any failure, including a store that never opened, counts as having no records.
     */
    private boolean hasRecords() {
        try {
            return store.getNumRecords() > 0;
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return false;
    }

    public final void save(boolean isHard, int level, int best,
            int[] stars, boolean[] unlocked) {
        try {
            store = RecordStore.openRecordStore(STORE_NAME, true);
            byte[] record = null;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            // The record layout is: flag, best, level, one int of stars per level, then one
            // boolean per level. With 90 of each that is 1 + 4 + 4 + 360 + 90 = 459 bytes. load
            // must read in this same order.
            dos.writeBoolean(true);
            dos.writeInt(best);
            dos.writeInt(level);

            for (int i = 0; i < stars.length; i++) {
                dos.writeInt(stars[i]);
            }

            for (int i = 0; i < unlocked.length; i++) {
                dos.writeBoolean(unlocked[i]);
            }

            dos.flush();
            record = bos.toByteArray();
            // The store is kept to a single record: when one exists it is overwritten in place
            // rather than a new one being added.
            if (store.getNumRecords() >= 1) {
                int actual = 1;

                // With no filter or comparator, the enumeration's order is unspecified; the loop
                // keeps whichever id it returns last.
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

    public final void load() {
        try {
            store = RecordStore.openRecordStore(STORE_NAME, true);

            // 1500 bytes exceeds the 459-byte record that save writes for 90-entry arrays, so one
            // buffer serves every record.
            byte[] record = new byte[1500];
            ByteArrayInputStream bis = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bis);

            // ///////////////SCORES///////////////////////////////
            for (int actual = 1; actual <= store.getNumRecords(); actual++) {
                store.getRecord(actual, record, 0);
                // The leading flag and the saved level are read only to advance to the stars.
                dis.readBoolean();
                highScore = dis.readInt();
                dis.readInt();

                for (int i = 0; i < levelStars.length; i++) {
                    levelStars[i] = dis.readInt();
                }

                for (int i = 0; i < levelUnlocked.length; i++) {
                    levelUnlocked[i] = dis.readBoolean();
                }
                // Rewinds to the start of the buffer so the next record is parsed from its first
                // byte. dis reads through bis, so it rewinds too.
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
