package com.zensatix.sdk.api.model.common;

import java.io.Serializable;

/**
 * The "_embedded" block of an old-style account answer; the app reads none of its fields yet.
 */
public class EmbeddedObject implements Serializable {
}
