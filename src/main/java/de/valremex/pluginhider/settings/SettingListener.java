/*
 * Callback contract for a value being added, changed, removed or loaded.
 */
package de.valremex.pluginhider.settings;

public interface SettingListener<T> {
	void onAdd(T value);
	void onChange(T value);
	void onRemove(T value);
	void onLoad(T value);
}
