package tracking

import org.json.JSONObject

/** Tracking options sent by the server, as their JSON. */
class RemoteTrackingOptions(val json: JSONObject)
