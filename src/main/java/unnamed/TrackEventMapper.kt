/*
 * Maps a five-value tuple to a completable that runs an UploadTask built from the tuple's parts,
 * then applies m with Schedulers.c.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.schedulers.Schedulers

class TrackEventMapper(private val tracker: SdkMetricsTracker) :
  Function1<Quintuple<Metric, SdkConfiguration, Int, Int, Int>, Any> {

  override fun invoke(values: Quintuple<Metric, SdkConfiguration, Int, Int, Int>): Any {
    // Destructuring follows Quintuple's component order, but UploadTask takes the same values in a
    // different order.
    val (metric, config, chance, totalEvents, totalSegments) = values
    return CompletableFromAction(
      UploadTask(chance, config, tracker, totalEvents, totalSegments, metric)
    ).m(Schedulers.c)
  }
}
