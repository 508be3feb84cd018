/*
 * Process-wide holder that sends refine-related UI events through an RxJava PublishSubject and
 * keeps store filter groups keyed by integer; getInstance creates the one instance lazily under
 * the class lock.
 */
package unnamed;

import com.quarelix.android.zensatix.drop.responses.models.DropStore;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RefineFilterBus {

    public enum RefineEvent {
        hideRefineButton, showRefineButton, refineProduct, closeFilterDialog, updateRefineDoneButton
    }

    public static RefineFilterBus instance;

    /**
     * A PublishSubject delivers only events emitted after a subscriber joins.
     */
    public PublishSubject<RefineEvent> events;

    /**
     * Keeps groups in insertion order; get returns null for an absent key, which hasFilterGroup
     * lets callers check first.
     */
    public LinkedHashMap<Integer, ArrayList<DropStore>> filterGroups;

    public static synchronized RefineFilterBus getInstance() {
        if (instance == null) {
            instance = new RefineFilterBus();
        }
        return instance;
    }

    public RefineFilterBus() {
        this.events = PublishSubject.create();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        this.filterGroups = new LinkedHashMap<>();
    }

    public ArrayList<DropStore> getFilterGroup(int index) {
        return filterGroups.get(index);
    }

    public boolean hasFilterGroup(int index) {
        return filterGroups.containsKey(index);
    }
}
