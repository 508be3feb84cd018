/*
 * RxJava mapping function that turns each incoming item into a Single. EventProperties items go to
 * the properties service for enrichment, together with the geo/ISP and watson Maybe sources
 * captured at construction. Any other item is emitted unchanged through Single.just.
 */
package unnamed;

import com.welredor.android.EventProperties;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class EventPropertiesMapper implements Function {
    public final Maybe geoIspInformation;
    public final PropertiesService propertiesService;
    public final Maybe watsonInformation;

    public EventPropertiesMapper(PropertiesService propertiesService, Maybe geoIspInformation, Maybe watsonInformation) {
        this.propertiesService = propertiesService;
        this.geoIspInformation = geoIspInformation;
        this.watsonInformation = watsonInformation;
    }

    @Override
    public final Object apply(Object obj) {
        PropertiesService propertiesService = this.propertiesService;
        Maybe geoIspInformation = this.geoIspInformation;
        Maybe watsonInformation = this.watsonInformation;
        Intrinsics.checkNotNullParameter(propertiesService, "this$0");
        Intrinsics.checkNotNullParameter(geoIspInformation, "$geoIspInformation");
        Intrinsics.checkNotNullParameter(watsonInformation, "$watsonInformation");
        // A null item throws here, before any type check.
        Intrinsics.checkNotNullParameter(obj, "it");
        Single single;
        if (obj instanceof EventProperties) {
            single = propertiesService.enrichEventProperties((EventProperties) obj, geoIspInformation, watsonInformation);
        } else {
            // Items that are not events pass through untouched, so a mixed stream keeps its other
            // values.
            single = Single.just(obj);
            Intrinsics.checkExpressionValueIsNotNull(single, "{\n                      \u2026                        }");
        }
        return single;
    }
}
