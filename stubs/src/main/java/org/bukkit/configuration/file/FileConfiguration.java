// Stand-in for Bukkit's FileConfiguration: the top-level keys of a plug-in's config.yml.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileConfiguration {

	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values == null ? Map.of() : values;
	}

	/**
	 * Only top-level keys are checked here; Bukkit's contains also resolves dotted paths into
	 * nested sections.
	 */
	public boolean contains(String path) {
		return values.containsKey(path);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		if (values.get(path) instanceof List<?> items) {
			for (Object item : items) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}
}
