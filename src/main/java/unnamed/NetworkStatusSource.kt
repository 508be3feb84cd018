/*
 * Publishes the device's network type as one stream built in init and returned by
 * observeNetworkType. It also maps the active network info to a type on request.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** [ConnectivityProvider] that reports the network type known to the [ConnectivityManager]. */
class NetworkStatusSource
constructor(
  context: Context,
  val errorReporter: ErrorReporter2,
  val coroutineScope: TaskScope,
  val jitterTimeEnd: LazyValue<Long>,
  val currentTimeFunc: Function0<Long>
) : ConnectivityProvider {
  val connectivityManager: ConnectivityManager
  val networkStatus: Observable<ConnectivityProvider.NetworkType>

  init {
    connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as
      ConnectivityManager

    // Emits NOT_CONNECTED first, then the deferred and emitter sources in order.
    // distinctUntilChanged drops repeated types, replay(1) keeps the latest type for later
    // subscribers, and results are delivered on the io scheduler.
    networkStatus = Observable.concat(
        Observable.just(ConnectivityProvider.NetworkType.NOT_CONNECTED),
        Observable.defer(DeferredSupplier(this, 6)),
        Observable.create(EmitterSource(this, context, 5))
    )
      .distinctUntilChanged()
      .subscribeOn(Schedulers.a)
      .replay(1)
      .d()
      .observeOn(
        Schedulers.io()
      )
  }
  override fun observeNetworkType(): Observable<ConnectivityProvider.NetworkType> {
    return networkStatus
  }

  // When the option built from activeNetworkInfo is empty, NotConnectedSupplier yields
  // NOT_CONNECTED; otherwise NetworkTypeMapper chooses WIFI or MOBILE.
  fun getConnectionType(manager: ConnectivityManager): ConnectivityProvider.NetworkType =
    OptionUtils.getOrElse(
      OptionUtils.toOption(manager.activeNetworkInfo).map(NetworkTypeMapper),
      NotConnectedSupplier
    ) as ConnectivityProvider.NetworkType
}
