/*
 * Saves one model by putting it in a single-model SaveTask and registering that task against
 * database through a ListenerRegistration that carries the inherited success and failure
 * listeners. database must be set before save is called, or requireNonNull throws.
 */
package unnamed;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Objects;

public class ModelSaver<TModel> extends BaseSaver<ModelSaver<TModel>> implements Saveable {

    public final TModel model;

    public ModelAdapter<TModel> modelAdapter;

    public ModelSaver(TModel model) {
        super(model.getClass());
        this.model = model;
    }

    @Override
    public boolean save() {

        SaveTask.SaveListener<TModel> saveListener = new SaveTask.SaveListener<TModel>() {
            @Override
            public void onSave(TModel model, BookmarkToken token) {
                // The adapter is fetched for the saver's own model class on first use and cached
                // for later saves.
                if (modelAdapter == null) {
                    modelAdapter = FlowManager.getModelAdapter(ModelSaver.this.model.getClass());
                }
                modelAdapter.save(model, token);
            }
        };

        SaveTask.Builder<TModel> taskBuilder = new SaveTask.Builder<>(saveListener);
        taskBuilder.models.add(model);
        SaveTask<TModel> saveTask = new SaveTask<>(taskBuilder);
        // Dropping the previous registration first keeps repeated save calls from leaving older
        // tasks registered.
        if (this.registration != null)
            this.registration.unregister();
        Objects.requireNonNull(database);
        ListenerRegistration.Builder registrationBuilder = new ListenerRegistration.Builder(saveTask, database);
        registrationBuilder.failureListener = failureListener;
        registrationBuilder.successListener = successListener;
        (this.registration = new ListenerRegistration(registrationBuilder)).register();
        return false;
    }

}
