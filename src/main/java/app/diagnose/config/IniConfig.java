/*
 * Holds INI-style settings in memory as an ordered map from section name to Section, each an
 * ordered map from key to value. Loading reads lines through parse or parseWithDefaults and adds
 * to the existing map rather than clearing it. write emits "[name]" headers followed by
 * "key=value" lines. LinkedHashMap keeps sections and keys in first-insertion order, so saved
 * output follows read order. I/O errors are printed and swallowed, keeping whatever was read so
 * far.
 */
package app.diagnose.config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("all")
public class IniConfig {
	public Map<String, Section> sections = new LinkedHashMap<String, Section>();
	public File file=null;
	// text written after each line; a new line is written when this is empty
	public String encoding=null;
	// character encoding name
	public String lineSeparator="UTF-8";

	public Section getSection(String sectionName) {

		return sections.get(sectionName);
	}

	public Object get(String sectionName, String key) {

		return getValue(sectionName, key, null);
	}

	/**
	 * Returns defaultValue when the key is missing or its value is blank, but null when the
	 * section is missing. get passes null, so there both cases give null.
	 */
	public Object getValue(String sectionName, String key,String defaultValue) {
		Section section = getSection(sectionName);
		if (section != null) {
			Object value = section.getValue(key);
			if (value == null || value.toString().trim().equals("")) {
				return defaultValue;
			}
			return value;
		}
		return null;

	}

	public final void loadFile(File file) {
		// parse closes the reader too; closing a BufferedReader twice has no effect.
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			parse(br);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public final void loadFileWithDefaults(File file, boolean excuteParse) {
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			if(excuteParse)
				parseWithDefaults(br);
			else
				parse(br);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public IniConfig() {
		this.file=null;
	}
	public IniConfig(File file) {
		this.file=file;
		loadFile(file);
	}
	public IniConfig(InputStream is) {
		this.file=null;
		readStream(is);

	}

	public IniConfig(File file, boolean excuteParse) {
		this.file=file;
		loadFileWithDefaults(file, excuteParse);
	}

	public final void readStream(InputStream is) {
		try {
			// No charset is passed, so the stream is decoded with the platform default.
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			parse(br);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void open(File file) {
		this.file=file;
		loadFile(file);

	}

	public void loadStream(InputStream is) {
		readStream(is);

	}

	public void removeSection(String sectionName) {
		sections.remove(sectionName);

	}

	public void removeValue(String sectionName, String key) {
		Section section = getSection(sectionName);
		if (section != null) {
			section.getValues().remove(key);
		}

	}

	public void save() {
		// Uses the file set by the File constructors or open; after the no-argument or stream
		// constructors, file is null.
		saveToFile(file);
	}

	public void saveToFile(File file) {
		try {
			BufferedWriter bw = new BufferedWriter(new FileWriter(file));
			write(bw);
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	public void saveToStream(OutputStream os) {
		try {
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os));
			write(bw);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	public final void write(BufferedWriter bw) {
		try {
			// When encoding is null or blank each line ends with newLine; otherwise the encoding
			// text is written in its place, e.g. "\r\n" gives Windows line ends.
			boolean bool=(encoding==null || encoding.trim().equals(""));
			for (Section section : sections.values()) {
				bw.write("[" + section.getSectionName() + "]");
				if(bool)
					bw.newLine();
				else
					bw.write(encoding);
				for (Map.Entry<String, Object> entry : section.getValues()

				.entrySet()) {
					bw.write(entry.getKey());
					bw.write("=");
					// Values are written with toString, so every stored value must be non-null.
					bw.write(entry.getValue().toString());
					if(bool)
						bw.newLine();
					else
						bw.write(encoding);
				}
			}
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing again in finally releases the writer even after a failed write; a second
				// close of a BufferedWriter has no effect.
				bw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Creates the section on first use. Re-putting an existing section or key keeps its original
	 * position in the LinkedHashMap.
	 */
	public void putValue(String sectionName, String key, Object value) {
		Section section = getSection(sectionName);
		if (section == null) {
			section = new Section();
		}
		section.setSectionName(sectionName);
		section.putValue(key, value);
		sections.put(sectionName, section);
	}

	public void setLineSeparator(String lineSeparator) {
		// The text goes to encoding, which write appends after every header and entry line in
		// place of a newline.
		this.encoding = lineSeparator;
	}

	public void setEncoding(String encoding) {
		this.lineSeparator = encoding;
	}

	public class Section {
		public String name;
		public Map<String, Object> values = new LinkedHashMap<String, Object>();



		public Object getValue(String key) {
			return values.get(key);
		}

		public String getSectionName() {
			return name;
		}

		public Map<String, Object> getValues() {
			return values;
		}

		public void putValue(String key, Object value) {
			values.put(key, value);
		}

		public void setSectionName(String sectionName) {
			this.name = sectionName;
		}

		@Override
		public String toString() {
			return "Section [name=" + name + ", values=" + values + "]";
		}

	}

	public final void parse(BufferedReader br) {
		try {
			String line = null;
			Section section = null;
			while ((line = br.readLine()) != null) {
				line = line.trim();
				// A trimmed line wrapped in brackets starts a new Section. A later header with the
				// same name replaces the earlier section object but keeps its map position.
				if (line.matches("\\[.*\\]")) {
					section = new Section();
					section.setSectionName(
							line.substring(1, line.length() - 1));
					sections.put(section.getSectionName(), section);
				} else {
					// Only lines that split into exactly two parts and follow a header are kept.
					// "a=b=c" has three parts and "a=" splits to one, so both are dropped. Keys
					// and values are not trimmed, so "k = v" stores "k " and " v".
					String[] values = line.split("=");
					if (values.length == 2 && section != null) {
						section.putValue(values[0], (Object) values[1]);
					}
				}
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Like parse, but values found before any section header go to a "STD_CFG" section.
	 */
	public final void parseWithDefaults(BufferedReader br) {
		try {
			String line = null;
			Section section = null;
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (line.matches("\\[.*\\]")) {
					section = new Section();
					section.setSectionName(
							line.substring(1, line.length() - 1));
					sections.put(section.getSectionName(), section);
				} else {
					String[] values = line.split("=");
					if (values.length == 2) {
						// STD_CFG is created only when the first pair before any header appears.
						if (section == null) {
							section = new Section();
							section.setSectionName(
									"STD_CFG");
							sections.put(section.getSectionName(), section);
						}
						section.putValue(values[0], (Object) values[1]);
					}
				}
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}


}
