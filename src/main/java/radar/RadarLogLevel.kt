package radar

/** Levels of a RadarLog. */
enum class RadarLogLevel { NONE, ERROR, WARNING, INFO, DEBUG }
