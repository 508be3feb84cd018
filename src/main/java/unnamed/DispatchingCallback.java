/*
 * Adapts one captured object to many callback interfaces from Android, Firebase, Google Play
 * services tasks and RxJava. Each instance holds only two final fields, a target and a kind. Each
 * interface method casts target to the type it expects. The four methods that serve several
 * callers switch on kind to pick a branch. An instance works only for the method it was created
 * for: a target of another type makes the cast throw ClassCastException.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.ColorSpace;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.FacebookException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.tallatia.editorial.pages.tradingPost.TradingPostSearchScreen;
import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel;
import com.tallatia.editorial.search.DropSearchScreen;
import com.tallatia.editorial.search.SearchScreen;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiPredicate;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchingCallback implements FeatureGate.Callback, DoubleTransform, ValueSource.Listener, FileDownloadTask.Callback, 
EventStore.Function, SuccessContinuation, Deferred.DeferredHandler, Continuation, SwipeRefreshLayout.OnRefreshListener, 
SearchView.OnCloseListener, ObservableOnSubscribe, CompletableOnSubscribe, BiPredicate {
	/**
	 * Chooses the branch in subscribe(ObservableEmitter), onRefresh, transform and handle; every
	 * other method ignores it, and a kind with no case of its own falls to the default branch.
	 */
	public final int kind;
	/**
	 * The captured object; it must match the interface this instance is handed to, since each
	 * method casts it to its own type.
	 */
	public final Object target;
	
	public DispatchingCallback(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
	
	/**
	 * Success continuation: the provider in target and the IntegrityTokenResult go to
	 * PlayIntegrityAppCheckProvider.a, and its Task becomes the next step of the chain.
	 */
	@Override
	public Task then(Object val) {
		return PlayIntegrityAppCheckProvider.a((PlayIntegrityAppCheckProvider)this.target, (IntegrityTokenResult)val);
	}
	
	/**
	 * Passes the latch in target and the finished task to Utils.c and returns its result
	 * unchanged.
	 */
	@Override
	public Object then(Task task) {
		return Utils.c((CountDownLatch)this.target, task);
	}
	
	/**
	 * Runs once per subscriber and installs a query text listener that holds the emitter, so text
	 * events on the search view reach that subscriber. Kind 14 wires the trading post search
	 * screen, kind 15 the drop search screen, and any other kind the general search screen.
	 */
	@Override
	public void subscribe(ObservableEmitter emitter) {
		switch(this.kind) {
		case 14:
			TradingPostSearchScreen tradingScreen = (TradingPostSearchScreen)this.target;
			int tradingMode = TradingPostSearchScreen.DEFAULT_MODE;
			Intrinsics.checkNotNullParameter(tradingScreen, "this$0");
			TradingPostBinding tradingBinding = tradingScreen.binding;
			// Kotlin's lateinit guard: the call throws when binding was never set, and the throw
			// null after it only satisfies the compiler.
			if(tradingBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			} else {
				tradingBinding.searchView.setOnQueryTextListener(new TradingPostSearchScreen.SearchViewListener(tradingScreen, emitter));
				break;
			}
		case 15:
			DropSearchScreen dropScreen = (DropSearchScreen) target;
            int dropMode = DropSearchScreen.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(dropScreen, "this$0");
            dropScreen.getBinding().searchView.setOnQueryTextListener(new DropSearchQueryListener(dropScreen, emitter));
			break;
		default:
			SearchScreen searchScreen = (SearchScreen)this.target;
			int searchMode = SearchScreen.DEFAULT_MODE;
			Intrinsics.checkNotNullParameter(searchScreen, "this$0");
			SearchScreenBinding searchBinding = searchScreen.binding;
			if(searchBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			} else {
				searchBinding.searchView.setOnQueryTextListener(new SearchScreen.SearchViewListener(searchScreen, emitter));
				break;
			}
		}
	}
	
	/**
	 * Fills the map in target in place and returns null, so callers read the grouping from that
	 * map. For rows (5, a, x), (5, b, y), (7, c, z) the map ends as 5 → {a/x, b/y} and 7 → {c/z}.
	 */
	@Override
	public Object apply(Object row) {
		Map metadataById = (Map)this.target;
		Cursor cursor = (Cursor)row;
		Encoding encoding = EventStore.DEFAULT_ENCODING;
		// groups the metadata rows (id, key, value) by id
		while(cursor.moveToNext()) {
			// The id is boxed to a Long, so the map's keys are Longs and lookups must use Long as
			// well.
			long id = cursor.getLong(0);
			Set entries = (Set)metadataById.get(id);
			if(entries == null) {
				entries = new HashSet<>();
				metadataById.put(id, entries);
			}
			entries.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
		}
		return null;
	}
	
	/**
	 * Pull-to-refresh. Kind 10 resets the pager before reloading the feed, then clears the
	 * selected item and refreshes the parent screen. Kind 11 reloads the content fragment. Any
	 * other kind resets the trading post list below.
	 */
	@Override
	public void onRefresh() {
		switch(this.kind) {
		case 10:
			FeedListFragment feedFragment = (FeedListFragment)this.target;
			int feedMode = FeedListFragment.DEFAULT_MODE;
			Intrinsics.checkNotNullParameter(feedFragment, "this$0");
			feedFragment.getViewModel().pager.reset();
			feedFragment.getViewModel().reload();
			feedFragment.getViewModel().selectedItem.setValue(null);
			feedFragment.getParentScreen().refreshContent();
			return;
		case 11:
			ContentFragment contentFragment = (ContentFragment)this.target;
			ContentFragment defaultFragment = ContentFragment.DEFAULT;
			Intrinsics.checkNotNullParameter(contentFragment, "this$0");
			contentFragment.reloadContent();
			return;
		default:
			TradingPostListFragment listFragment = (TradingPostListFragment)this.target;
			int listMode = TradingPostListFragment.DEFAULT_MODE;
			Intrinsics.checkNotNullParameter(listFragment, "this$0");
			TradingPostListBinding listBinding = listFragment.binding;
			if(listBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			((RelativeLayout)listBinding.loadingLayout).setVisibility(0);
			TradingPostGenericActivityViewModel model = listFragment.getViewModel();
			model.hasActiveFilters = false;
			// An in-flight search is cancelled before searchPosts starts a new one at the end.
			RequestHandle request = model.searchRequest.getCurrent();
			if(request != null) {
				request.cancel();
			}
			Iterable entries = ((LinkedHashMap)model.tempHashMap$delegate.getValue()).entrySet();
			Intrinsics.checkNotNullExpressionValue(entries, "tempHashMap.entries");
			ArrayList previousValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
			for(Map.Entry entry : (Iterable<Map.Entry>)entries) {
				previousValues.add(entry.setValue(null));
			}
			// Filters become empty strings and searchPosts gets an empty query, so the reload runs
			// with no filter and no query; tempHashMap keeps its keys with null values.
			model.categoryFilter = "";
			model.sortFilter = "";
			listFragment.resetFilters();
			TradingPostListBinding refreshedBinding = listFragment.binding;
			if(refreshedBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			RecyclerView.Adapter adapter = ((RecyclerView)((ListLayoutBinding)refreshedBinding.listLayout).recyclerView).getAdapter();
			if(adapter != null) {
				// tells the adapter's observers that the whole data set changed
				adapter.a.b();
			}
			model.searchPosts("");
			return;
		}
	}
	
	/**
	 * Parses the downloaded file into named tensors, renames the keys through
	 * ModelGraph.KEY_MAPPING, builds a ModelGraph and hands it to every task handler in target. A
	 * failure in parsing, renaming or building leaves a null value, and then no handler is called.
	 */
	@Override
	public void onComplete(File file) {
		List slaves = (List)this.target;
		Intrinsics.checkNotNullParameter(slaves, "$slaves");
		Intrinsics.checkNotNullParameter(file, "file");
		ModelGraph defaultGraph = ModelGraph.DEFAULT;
		// file layout: little-endian header length, JSON map of tensor shapes, then little-endian float data
		HashMap weights = null;
		if(!CrashGuard.isBlocked(ModelStorage.class)) {
			try {
				InputStream input = new FileInputStream(file);
				int available = input.available();
				DataInputStream dataInput = new DataInputStream(input);
				byte[] bytes = new byte[available];
				dataInput.readFully(bytes);
				dataInput.close();
				// A file under 4 bytes, or shorter than 4 + jsonLength, leaves weights null.
				if(available >= 4) {
					ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
					header.order(ByteOrder.LITTLE_ENDIAN);
					int jsonLength = header.getInt();
					int offset = jsonLength + 4;
					if(available >= offset) {
						String json = new String(bytes, 4, jsonLength, TextEncodings.DEFAULT);
						JSONObject shapes = new JSONObject(json);
						JSONArray names = shapes.names();
						int count = names.length();
						String[] keys = new String[count];
						for(int index = 0; index < count; index++) {
							keys[index] = names.getString(index);
						}
						// Sorting fixes the read order, so tensor blocks must be stored in sorted
						// key order.
						ArrayHelpers.sort(keys);
						HashMap parsed = new HashMap<>();
						boolean complete = true;
						for(String key : keys) {
							if(key == null) {
								continue;
							}
							JSONArray shapeArray = shapes.getJSONArray(key);
							int dimensions = shapeArray.length();
							int[] shape = new int[dimensions];
							int size = 1;
							for(int index = 0; index < dimensions; index++) {
								shape[index] = shapeArray.getInt(index);
								size *= shape[index];
							}
							// Each element is a 4-byte float. With a 20-byte JSON, offset starts
							// at 24. A key of shape [2, 3] has size 6 and takes bytes 24 to 47,
							// and the next key starts at 48.
							int byteCount = size * 4;
							int next = offset + byteCount;
							// A block that runs past the end turns complete false, and the partial
							// map is dropped.
							if(next > available) {
								complete = false;
								break;
							}
							ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
							data.order(ByteOrder.LITTLE_ENDIAN);
							Tensor tensor = new Tensor(shape);
							data.asFloatBuffer().get(tensor.data, 0, size);
							parsed.put(key, tensor);
							offset = next;
						}
						if(complete) {
							weights = parsed;
						}
					}
				}
			} catch(Exception e) {
			} catch(Throwable t) {
				CrashGuard.handle(t, ModelStorage.class);
			}
		}
		
		HashMap renamedWeights = null;
		if(weights != null) {
			renamedWeights = new HashMap<>();
			Map<String, String> keyMapping;
			if(!CrashGuard.isBlocked(ModelGraph.class)) {
				try {
					keyMapping = ModelGraph.KEY_MAPPING;
				} catch(Throwable t) {
					CrashGuard.handle(t, ModelGraph.class);
					keyMapping = null;
				}
			} else {
				keyMapping = null;
			}
			for(Map.Entry entry : (Set<Map.Entry>)weights.entrySet()) {
				String key = (String)entry.getKey();
				if(keyMapping.containsKey(entry.getKey())) {
					key = keyMapping.get(entry.getKey());
					// a key mapped to null invalidates the whole set of weights
					if(key == null) {
						renamedWeights = null;
						break;
					}
				}
				renamedWeights.put(key, entry.getValue());
			}
		}
		
		ModelGraph model = null;
		if(renamedWeights != null) {
			try {
				model = new ModelGraph(renamedWeights, null);
			} catch(Exception e) {
			}
		}
		
		if(model != null) {
			for(ModelRegistry.TaskHandler handler : (List<ModelRegistry.TaskHandler>)slaves) {
				String fileName = StringHelpers.appendAndBuild(new StringBuilder().append(handler.name).append('_'), handler.version, "_rule");
				String ruleUrl = handler.ruleUrl;
				RuleLoadCallback callback = new RuleLoadCallback(handler, model, 1);
				File ruleFile = new File(ModelStorage.getDirectory(), fileName);
				// Downloads only when a URL is given and no local copy exists; the download task
				// then calls the callback. A cached file, or a handler with no URL, goes straight
				// to callback.onComplete.
				if(ruleUrl != null && !ruleFile.exists()) {
					new FileDownloadTask(ruleUrl, ruleFile, callback).execute(new String[0]);
					continue;
				}
				callback.onComplete(ruleFile);
			}
		}
	}
	
	/**
	 * Adapts a Kotlin two-argument function to RxJava's BiPredicate by invoking it and unboxing
	 * its Boolean.
	 */
	@Override
	public boolean test(Object first, Object second) {
		Function2 function = (Function2)this.target;
		Intrinsics.checkNotNullParameter(function, "$tmp0");
		return (Boolean)function.invoke(first, second);
	}
	
	/**
	 * Kind 1 applies the OETF of target, which must be a ColorSpace.Rgb. Other kinds evaluate the
	 * piecewise curve: with a=2, b=1, c=0, d=0.5, e=0.1 and f=g=0, an input of 0.5 gives 0.25, and
	 * 0.05 gives 0.025. A value equal to e takes the power branch.
	 */
	@Override
	public double transform(double value) {
		switch(this.kind) {
		case 1:
			ColorSpace colorSpace = (ColorSpace)this.target;
			Intrinsics.checkNotNullParameter(colorSpace, "$this_composeColorSpace");
			return ((ColorSpace.Rgb)colorSpace).getOetf().applyAsDouble(value);
		default:
			TransferFunction function = (TransferFunction)this.target;
			Intrinsics.checkNotNullParameter(function, "$function");
			// power curve from the threshold e upwards, linear segment below it
			return value >= function.e ? Math.pow(function.b * value + function.c, function.a) + function.f : function.d * value + function.g;
		}
	}

	/**
	 * Keeps the view expanded with setIconified(false) and passes an empty string and false to v.
	 * Returning true tells SearchView the close was handled, so its own close handling does not
	 * run.
	 */
	@Override
	public boolean onClose() {
		TradingPostBrandListFragment fragment = (TradingPostBrandListFragment)this.target;
		int index = TradingPostBrandListFragment.DEFAULT_INDEX;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		TradingPostBinding binding = fragment.binding;
		if(binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		} else {
			SearchView searchView = binding.searchView;
			searchView.setIconified(false);
			searchView.v("", false);
			return true;
		}
	}
	
	/**
	 * Each subscription registers the observer's memory callbacks with the application and gives
	 * the emitter a CallbacksCleanup for that observer.
	 */
	@Override
	public void subscribe(CompletableEmitter emitter) {
		MemoryPressureObserver observer = (MemoryPressureObserver) this.target;
		Intrinsics.checkNotNullParameter(observer, "this$0");
		observer.application.registerComponentCallbacks(observer.memoryCallbacks);
		emitter.a(new CallbacksCleanup(observer));
	}
	
	/**
	 * The flag is true for any non-empty map, and the text is built from selectedItems, read after
	 * setSelection has run.
	 */
	public void onSelected(Map selectedMap) {
		FilterSelectionFragment fragment = (FilterSelectionFragment)this.target;
		FilterSelectionFragment.Companion companion = FilterSelectionFragment.Companion;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Intrinsics.checkNotNullParameter(selectedMap, "selectedMap");
		fragment.getViewModel().setSelection(selectedMap);
		fragment.updateSelectionState(!selectedMap.isEmpty(), SelectionFormatter.format(fragment.getViewModel().selectedItems));
	}
	
	/**
	 * Firebase calls this once the deferred dependency is available. Kind 7 passes the provider to
	 * the analytics proxy; any other kind passes it to the remote config listener.
	 */
	@Override
	public void handle(Provider provider) {
		switch(this.kind) {
		case 7:
			AnalyticsDeferredProxy.a((AnalyticsDeferredProxy)this.target, provider);
			return;
		default:
			RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener)this.target, provider);
			return;
		}
	}

    /**
     * Does nothing on failure. On success it builds the record from the path in target and writes
     * it under fileName only when both type and details are non-null.
     */
    @Override
    public void onResult(boolean isSuccess) {
        String path = (String) target;
        int ignored = FacebookException.a;
        if (isSuccess) {
            try {
                InstrumentRecord record = new InstrumentRecord(path);

                boolean valid = false;
                if (record.type != null
                        && record.details != null) {
                    valid = true;
                }

                if (valid) {
                    ReportStore.write(
                            record.fileName,
                            record.toString());
                }
            } catch (final Exception e1) {
                // an unreadable record is skipped
            }
        }
    }

}
