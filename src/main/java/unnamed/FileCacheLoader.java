/*
 * Walks the cache keys in order and looks each one up in the disk cache. For each file found, it
 * tries that file's registered model loaders until one starts a fetch whose data class has a load
 * path. sourceIdx, modelLoaders and modelLoaderIdx persist between startNext calls, so each call
 * resumes where the last one stopped. Fetch results are forwarded to the callback tagged with the
 * current source key.
 */
package unnamed;

import java.io.File;
import java.util.List;

/** Generates data fetchers for source data stored in disk cache files. */
public class FileCacheLoader
    implements DataFetcherGenerator, DataFetcher.DataCallback<Object> {
  public final List<Key> sourceKeys;
  public final DecodeHelper<?> helper;
  public final DataFetcherGenerator.FetcherReadyCallback callback;

  /**
   * Starts at -1 so the first pre-increment reads index 0.
   */
  public int sourceIdx = -1;
  public Key sourceKey;

  public List<ModelLoader<File, ?>> modelLoaders;
  public int modelLoaderIdx;
  public volatile ModelLoader.LoadData<?> loadData;
  public File cacheFile;

  public FileCacheLoader(DecodeHelper<?> helper, DataFetcherGenerator.FetcherReadyCallback cb) {
    this(helper.getCacheKeys(), helper, cb);
  }

  public FileCacheLoader(
      List<Key> cacheKeys,
      DecodeHelper<?> helper,
      DataFetcherGenerator.FetcherReadyCallback cb) {
    this.sourceKeys = cacheKeys;
    this.helper = helper;
    this.callback = cb;
  }

  @Override
  public boolean startNext() {
    while (true) {
      boolean isModelLoaderAvailable = modelLoaders != null && modelLoaderIdx < modelLoaders.size();
      if (isModelLoaderAvailable) {
        loadData = null;
        boolean started = false;
        // Loaders that build no load data, or whose fetcher's data class has no load path, are
        // skipped. If all remaining ones are skipped, the call returns false, and the next call
        // moves on to the next key.
        while (!started && modelLoaderIdx < modelLoaders.size()) {
          loadData =
              modelLoaders
                  .get(modelLoaderIdx++)
                  .buildLoadData(
                      cacheFile, helper.width, helper.height, helper.options);
          if (loadData != null
              && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
            loadData.fetcher.loadData(helper.priority, this);
            started = true;
          }
        }
        return started;
      }
      // With two keys, the third advance makes sourceIdx 2 and ends the search with false.
      if (++sourceIdx >= sourceKeys.size()) {
        return false;
      }
      Key sourceKey = sourceKeys.get(sourceIdx);
      DataCacheKey originalKey =
          new DataCacheKey(sourceKey, helper.signature);
      cacheFile = helper.getDiskCache().get(originalKey);
      // On a cache miss, modelLoaders keeps its exhausted state, so the loop goes on to the next
      // key.
      if (cacheFile != null) {
        this.sourceKey = sourceKey;
        modelLoaders = helper.glideContext.registry.getModelLoaders(cacheFile);
        modelLoaderIdx = 0;
      }
    }
  }

  @Override
  public void onDataReady(Object data) {
    callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE, sourceKey);
  }

  @Override
  public void onLoadFailed(Exception e) {
    callback.onDataFetcherFailed(sourceKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
  }

  @Override
  public void cancel() {
    // Reads the volatile field once, so a reset to null in startNext cannot fall between the check
    // and the cancel call.
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }
}
