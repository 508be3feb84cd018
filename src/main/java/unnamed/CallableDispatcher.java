/*
 * Runs one of several deferred actions chosen by the kind code given at construction, casting
 * receiver and argument to the types that kind expects. Kinds 0 to 2 forward to static helpers of
 * Firebase classes, kind 3 serves a Single from a value cache or produces one and hooks a cache
 * writer onto it, and kind 4 registers a dependency with an SDK's event log. Every other kind
 * resolves aliases through a repository and maps the result.
 */
package unnamed;

import com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider;
import com.google.firebase.appcheck.debug.internal.ExchangeDebugTokenRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import io.reactivex.Single;

import java.util.Map;
import java.util.concurrent.Callable;

public final class CallableDispatcher implements Callable {
   public final int kind;
   public final Object receiver;
   public final Object argument;

    public CallableDispatcher(Object receiver, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

   @Override
   public final Object call() {
      int currentKind = this.kind;
      // A kind whose receiver and argument have other types fails with ClassCastException when
      // called; every value above 4 lands in the default branch.
      switch(currentKind) {
      case 0:
         return DebugAppCheckProvider.d((DebugAppCheckProvider)this.receiver, (ExchangeDebugTokenRequest)this.argument);
      case 1:
         return FirebaseRemoteConfig.b((FirebaseRemoteConfig)this.receiver, (FirebaseRemoteConfigSettings)this.argument);
      case 2:
         return ConfigCacheClient.a((ConfigCacheClient)this.receiver, (ConfigContainer)this.argument);
      case 3:
         ValueCache cache = (ValueCache)this.receiver;
         Function0 singleProducer = (Function0)this.argument;
         Intrinsics.checkNotNullParameter(cache, "$cache");
         Intrinsics.checkNotNullParameter(singleProducer, "$singleProducer");
         Object cached = cache.get();
         Single single;
         // When the cache holds a value, the Single built from it by Single.m is returned and
         // singleProducer is never invoked.
         if(cached != null) {
            single = Single.m(cached);
            if(single != null) {
               return single;
            }
         }

         Single produced = (Single)singleProducer.invoke();
         CacheWriter writer = new CacheWriter(cache);
         // A CacheWriter for the same cache is attached to the produced Single through h, wrapped
         // in LambdaAdapter with kind 5.
         single = produced.h(new LambdaAdapter(writer, 5));
         return single;
      case 4:
         Sdk sdk = (Sdk)this.receiver;
         Dependency dependency = (Dependency)this.argument;
         Intrinsics.checkNotNullParameter(sdk, "this$0");
         Intrinsics.checkNotNullParameter(dependency, "$dep");
         sdk.eventLog.register(dependency);
         // Registration has no value to return, so the shared EmptyResult instance is used.
         return EmptyResult.INSTANCE;
      default:
         AliasRepository repository = (AliasRepository)this.receiver;
         Map aliases = (Map)this.argument;
         Intrinsics.checkNotNullParameter(repository, "this$0");
         Intrinsics.checkNotNullParameter(aliases, "$aliases");
         Single resolved = repository.resolveAliases(aliases);
         AliasResultMapper mapper = new AliasResultMapper(repository, aliases);
         // The mapper receives both the repository and the original aliases map, and is attached
         // to the resolved Single through p with LambdaAdapter kind 17.
         return resolved.p(new LambdaAdapter(mapper, 17));
      }
   }
}
