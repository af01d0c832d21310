/*
 * Converts log levels between a numeric level, a name string and an enum constant, using the
 * numbers 0, 3, 4, 6 and 7 and leaving 1, 2 and 5 unused. On unknown input, toLevel and
 * toLevelName print a warning to stderr and fall back to ERROR. The toLogLevelEnum overloads
 * instead silently return a caller-supplied default, which is null in the one-argument forms.
 */
package com.daltania.log.enums;

public enum LogLevelEnum {

	OFF(0, "OFF"),
	ERROR(3, "ERROR"),
	WARN(4, "WARN"),
	INFO(6, "INFO"),
	DEBUG(7, "DEBUG"),

	;

	public static int toLevel(String levelName) { // convert levelName to level
		// FATAL and TRACE have no constants of their own and collapse to 0 and 7 here, so
		// toLevel("TRACE") returns 7 while toLogLevelEnum("TRACE") returns the default.
		if ("OFF".equalsIgnoreCase(levelName) || "FATAL".equalsIgnoreCase(levelName)) {
			return 0;
		} else if ("ERROR".equalsIgnoreCase(levelName)) {
			return 3;
		} else if ("WARN".equalsIgnoreCase(levelName)) {
			return 4;
		} else if ("INFO".equalsIgnoreCase(levelName)) {
			return 6;
		} else if ("DEBUG".equalsIgnoreCase(levelName) || "TRACE".equalsIgnoreCase(levelName)) {
			return 7;
		} else {
			// An unknown name such as "VERBOSE" prints the warning and yields 3 instead of
			// failing.
			System.err.println(
					"LogLevelEnum.toLevelName: levelName=" + levelName + " Undefined. So log return level to ERROR");
			return 3;
		}
	}

	public static String toLevelName(int level) { // convert level to levelName
		if (level == 0) {
			return "OFF";
		} else if (level == 3) {
			return "ERROR";
		} else if (level == 4) {
			return "WARN";
		} else if (level == 6) {
			return "INFO";
		} else if (level == 7) {
			return "DEBUG";
		} else {
			System.err.println(
					"LogLevelEnum.toLevelName: level=" + level + " Undefined. So log return level to ERROR");
			return "ERROR";
		}
	}

	public static LogLevelEnum toLogLevelEnum(int level) {
		return toLogLevelEnum(level, null);
	}

	private final int level;

	private final String levelName;

	private LogLevelEnum(int level, String levelName) {
		this.level = level;
		this.levelName = levelName;
	}

	public int getLevel() {
		return level;
	}

	public String getLevelName() {
		return levelName;
	}

	/**
	 * Only the levels 0, 3, 4, 6 and 7 are defined; any other level yields the default.
	 */
	public static LogLevelEnum toLogLevelEnum(int level, LogLevelEnum defaultLogLevelEnum) {
		// Values outside 0..7 and the three unused gaps go straight to the default; the scan below
		// would reach the same result, e.g. level 5 matches no constant either way.
		if (level > -1 && level < 8 && level != 1 && level != 2 && level != 5) {
		} else {
			return defaultLogLevelEnum;
		}

		LogLevelEnum[] logLevelEnums = LogLevelEnum.values();
		for (LogLevelEnum logLevelEnum : logLevelEnums) {
			if (level == logLevelEnum.getLevel()) {
				return logLevelEnum;
			}
		}

		return defaultLogLevelEnum;
	}

	public static LogLevelEnum toLogLevelEnum(String levelName) {
		return toLogLevelEnum(levelName, null);
	}

	public static LogLevelEnum toLogLevelEnum(String levelName, LogLevelEnum defaultLogLevelEnum) {
		// Only blank names take the early return; other names are compared case-insensitively
		// without trimming, so " INFO" with a leading space falls through to the default.
		if (levelName == null || "".equals(levelName.trim())) {
			return defaultLogLevelEnum;
		}

		LogLevelEnum[] logLevelEnums = LogLevelEnum.values();

		for (LogLevelEnum logLevelEnum : logLevelEnums) {
			if (levelName.equalsIgnoreCase(logLevelEnum.getLevelName())) {
				return logLevelEnum;
			}
		}

		return defaultLogLevelEnum;
	}

}
