/*
 * Keeps a Room-backed record of seen posts, scoped by a blog id chosen from the user's content
 * region. getInstance creates one shared instance and, on every call, refreshes the static blog id
 * that the suspend lookups pass to the DAO. Database work runs on the IO dispatcher under the
 * shared parentJob. closeDatabase cancels that job, and most methods first replace a cancelled job
 * with a new one, so the cache still works after closing.
 */
package com.quarelix.android.common.models.hypenet

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.room.Room
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.crashlytics.android.Crashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HypenetSeenPostCache(context: Context) {

    var TAG = HypenetSeenPostCache::class.java.simpleName
    val hypenetDatabase : HypenetDatabase by lazy{
        Room.databaseBuilder(context, HypenetDatabase::class.java, "hypenet_db").build()
    }

    /**
     * Built once, on first access, from the mobile config set: each config key maps to its blogId,
     * or to null when that entry is null; later config changes are not picked up.
     */
    val languageToBlogIdMap : Map<String,Int?> by lazy {
        val mobileConfigCacheManager = MobileConfigCacheManager.with(context)
        val mobileConfigCache = mobileConfigCacheManager.mobileConfigSet
        val languageBlogIdMap = mutableMapOf<String,Int?>()
        for(key in mobileConfigCache.keys){
            val configCache = mobileConfigCache[key]
            languageBlogIdMap[key]= configCache?.blogId
        }
        languageBlogIdMap
    }

    val dayInMilliSeconds = 24*60 * 60 * 1000

    var parentJob : Job = Job()

    suspend fun getSeenPostIds() : List<Long>{
        if(parentJob.isCancelled){
            parentJob = Job()
        }
        return coroutineScope {
            // Because parentJob is in the context, closeDatabase cancels a lookup in progress, and
            // the caller then gets a CancellationException.
            withContext(Dispatchers.IO + parentJob){
                hypenetDatabase.hypenetDao().getSeenPostIds(blogIdFromSelectedRegion)
            }
        }
    }

    suspend fun getAllSeenPostEntry() : List<HypenetEntry>{
        if(parentJob.isCancelled){
            parentJob = Job()
        }
        return coroutineScope {
            withContext(Dispatchers.IO + parentJob){
                hypenetDatabase.hypenetDao().getAllEntries(blogIdFromSelectedRegion)
            }
        }
    }

    suspend fun isHypenetExist(postId : Long): Boolean{
        if(parentJob.isCancelled){
            parentJob = Job()
        }

        return coroutineScope {
            withContext(Dispatchers.IO + parentJob){
                // True when at least one row matches postId under the current blog id.
                hypenetDatabase.hypenetDao().getHypenetByPostId(postId,blogIdFromSelectedRegion).isNotEmpty()
            }
        }

    }
    /**
     * Runs the query on the caller's thread, and Room's builder here does not allow main-thread
     * queries.
     */
    @Synchronized
    fun getHypenetCount(): Int {
        return  hypenetDatabase.hypenetDao().getCount()
    }

    @Synchronized
    fun addToCache(entry: HypenetEntry){
        if(parentJob.isCancelled){
            parentJob = Job()
        }
        // The catch only covers failures in starting the coroutine; a DAO exception inside the
        // launch is not caught here.
        try {
            CoroutineScope(Dispatchers.IO + parentJob).launch {
                hypenetDatabase.hypenetDao().addOrReplace(entry)
            }
        }catch (e : Exception){
            Log.e(TAG,e.toString())
            Crashlytics.logException(e)
        }
    }

    fun clearExpiredEntry(timeLimitInDays : Int =1 ,callback : (Boolean)-> Unit){
        // The default of 1 day gives 86,400,000 ms, and 7 days gives 604,800,000 ms.
        val timeLimitInMilliSeconds = timeLimitInDays.toLong() * dayInMilliSeconds
        if(parentJob.isCancelled){
            parentJob = Job()
        }
        try {
            CoroutineScope(Dispatchers.IO + parentJob).launch {
                hypenetDatabase.hypenetDao().clearExpired(timeToExpire = timeLimitInMilliSeconds)
                // Runs on an IO thread, after clearExpired returns.
                callback(true)
            }
        }catch (e : Exception){
            Log.e(TAG,e.toString())
            Crashlytics.logException(e)
            // False is reported only when starting the launch throws.
            callback(false)
        }
    }

    fun clearDatabase(){
        if(parentJob.isCancelled){
            parentJob = Job()
        }
        try {
            CoroutineScope(Dispatchers.IO + parentJob).launch {
                hypenetDatabase.clearAllTables()
                Log.d("HypenetSeenPostCache", "clear database")
            }
        }catch (e : Exception){
            Log.e(TAG,e.toString())
            Crashlytics.logException(e)
        }
    }

    fun closeDatabase(){
        // The next call that checks the job replaces it.
        parentJob.cancel()
    }

    companion object{

        /**
         * -1 until getInstance runs, and also when the selected region has no mapped blog id.
         */
        private var blogIdFromSelectedRegion = -1

        @SuppressLint("StaticFieldLeak")
        private var instance : HypenetSeenPostCache? = null

        /**
         * Only the first context builds the instance, and later calls read the region from their
         * own context.
         */
        fun getInstance(context: Context): HypenetSeenPostCache {

            if (instance == null) {
                instance = HypenetSeenPostCache(context)
            }


            val userConfigHelper = UserConfigHelper.with(context)
            val selectedRegionId = userConfigHelper.contentRegion
            blogIdFromSelectedRegion = instance?.languageToBlogIdMap?.get(selectedRegionId) ?: -1

            return instance!!
        }
    }
}
