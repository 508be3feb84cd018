package com.zensatix.sdk.api.model.symfony.product.colorOptions;

import java.io.Serializable;

/**
 * The images of a product colour option; the app reads none of its fields yet.
 */
public class SpriteSet implements Serializable {
}
