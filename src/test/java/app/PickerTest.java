/*
 * Pages through the level picker and checks which cells accept taps, that stars paint under a
 * level, and that Back returns home and resets the page.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PickerTest {
	@Test
	public void arrowsPageLockedAndEmptyCellsRefuseStarsShowBackReturns() throws Exception {
		Phone.tap(Phone.boot(), 90, 94);
		LevelSelectCanvas picker = (LevelSelectCanvas) Phone.waitFor(LevelSelectCanvas.class);
		assertEquals(8, Phone.field(picker, "pageCount"));
		// (119, 69) is cell index 1 in the layout pick() uses: x = 37 + 60 + 22 and y = 47 + 22.
		Phone.tap(picker, 119, 69);
		Thread.sleep(300);
		assertSame("level 2 is locked", picker, Phone.current());
		int[] plain = Phone.paint(picker);
		ProgressStore.levelStars[0] = 3;
		assertNotEquals("stars under level 1", plain[90 * 240 + 45], Phone.paint(picker)[90 * 240 + 45]);
		for (int page = 2; page <= 9; page++) {
			Phone.tap(picker, 225, 160);
			assertEquals(Math.min(page, 8), Phone.field(picker, "currentPage"));
		}
		Phone.tap(picker, 15, 160);
		assertEquals(7, Phone.field(picker, "currentPage"));
		Phone.tap(picker, 225, 160);
		java.util.Arrays.fill(ProgressStore.levelUnlocked, true);
		// Cell index 6 on the last page is level (8 - 1) * 12 + 7 = 91, which refuses the tap even
		// with every level unlocked.
		Phone.tap(picker, 59, 189);
		Thread.sleep(300);
		assertSame("the last page's empty cells refuse taps", picker, Phone.current());
		Phone.tap(picker, 230, 310);
		Phone.waitFor(MainCanvas.class);
		assertEquals(1, Phone.field(picker, "currentPage"));
	}
}
