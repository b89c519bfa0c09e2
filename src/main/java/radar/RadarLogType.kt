package radar

/** Kinds of a RadarLog. */
enum class RadarLogType { NONE, SDK_CALL, SDK_ERROR, SDK_EXCEPTION, APP_LIFECYCLE_EVENT, PERMISSION_EVENT }
