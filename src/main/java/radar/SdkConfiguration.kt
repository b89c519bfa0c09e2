package radar

import org.json.JSONObject

/** SDK configuration sent by the server, as its JSON. */
class SdkConfiguration(val json: JSONObject)
