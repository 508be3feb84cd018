/*
 * Builds the topics wrapper from the context's TopicsManager system service.
 */
package unnamed

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("NewApi", "ClassVerificationFailure")
class TopicsManagerHelper(
    context: Context
) : TopicsManagerWrapper(
    topicsManager = context.getSystemService(TopicsManager::class.java)
)
