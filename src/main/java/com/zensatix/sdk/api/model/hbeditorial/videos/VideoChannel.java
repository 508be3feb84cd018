package com.zensatix.sdk.api.model.hbeditorial.videos;

import java.io.Serializable;

/**
 * A video channel of a feed's "channels"; the app reads none of its fields yet.
 */
public class VideoChannel implements Serializable {
}
