package de.valremex.pluginhider.settings;

/**
 * Callbacks for a setting being added, changed, removed or loaded.
 */
public interface SettingListener<T> {
	void onAdd(T type);
	void onChange(T type);
	void onRemove(T type);
	void onLoad(T type);
}
