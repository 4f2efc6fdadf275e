/*
 * Mutable wrapper around one public int value, set at construction.
 */
package app;

public final class ValueBox {
	public int value;

	ValueBox(int index, int value) {
		this.value = value;
	}
}
