/*
 * Mutable pair of integer x and y coordinates, both public.
 */
package app;

public final class Point {
	public int x;
	public int y;

	Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
