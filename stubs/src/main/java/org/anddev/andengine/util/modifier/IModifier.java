// Stand-in for AndEngine GLES1's IModifier: a timed change with listeners told when it starts and ends.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	public void addModifierListener(final IModifierListener<T> pModifierListener);

	public boolean isFinished();

	public static interface IModifierListener<T> {
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);

		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
