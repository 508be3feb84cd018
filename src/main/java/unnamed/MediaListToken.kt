package unnamed

import com.google.gson.reflect.TypeToken
import com.zensatix.sdk.api.model.hbeditorial.Medium

/**
 * The generic type of a JSON list of media, which Gson cannot read from the erased class.
 */
class MediaListToken : TypeToken<ArrayList<Medium>>()
