package com.quarelix.android.common.models.hypenet

/**
 * Each TransformedHypenetSlide should contain all the required fields for the UI display
 *
 */
data class TransformedHypenetArticle(var slides: ArrayList<TransformedHypenetSlide>)
