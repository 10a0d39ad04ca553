/*
 * Loads images and videos from MediaStore into state flows and pages through them newest first. It
 * also classifies newly loaded images in the background and folds the results back into those
 * lists. loadPhotosFromGallery checks permission and fills allPhotos with the first page of up to
 * 100 rows. loadMorePhotos appends pages of 50 starting at the current list size, and
 * refreshPhotos re-queries everything loaded so far. Each of these passes its new rows to
 * classifyPhotosAsync, which runs one processPhoto task per photo. Classified copies collect in a
 * shared queue that batchUpdateUI merges back by id every ten completions, and once more when a
 * watcher job sees the in-flight count reach zero. getAlbumList and getPhotosInAlbum are separate
 * queries that return lists and do not change any of this state.
 */
package com.zaldavo.goglowai.data

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import app.classify.PhotoClassifier
import logging.DebugFlags
import app.media.hasMediaPermission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * 照片数据仓库
 * 负责照片的加载、管理和状态维护
 */
class PhotoRepository(
    private val context: Context,
    private val classifier: PhotoClassifier,
    private val coroutineScope: CoroutineScope
) {
    
    // 状态流
    private val _allPhotos = MutableStateFlow<List<Photo>>(emptyList())
    /**
     * Master list that every other photo flow is derived from. Load calls replace it or append to
     * it, and batchUpdateUI swaps in classified copies by id.
     */
    val allPhotos: StateFlow<List<Photo>> = _allPhotos.asStateFlow()
    
    /**
     * Rebuilt in batchUpdateUI from allPhotos entries whose category is PORTRAIT, so it is empty
     * until classification results are merged. It is cleared outright whenever the active filter
     * is VIDEO.
     */
    private val _portraitPhotos = MutableStateFlow<List<Photo>>(emptyList())
    val portraitPhotos: StateFlow<List<Photo>> = _portraitPhotos.asStateFlow()

    /**
     * Subset of allPhotos whose isFromPicturesDirectory is true. Every write to allPhotos in this
     * class is followed by recomputing it.
     */
    private val _albumPhotos = MutableStateFlow<List<Photo>>(emptyList())
    val albumPhotos: StateFlow<List<Photo>> = _albumPhotos.asStateFlow()
    
    /**
     * True only while loadPhotosFromGallery runs; its finally block clears it on every exit path.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    
    /**
     * Acts as the guard that allows only one loadMorePhotos query to be in flight.
     */
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()
    
    /**
     * Set to true only after a successful initial load. It stays false when permission is missing
     * or the query throws.
     */
    private val _isPhotosLoaded = MutableStateFlow(false)
    val isPhotosLoaded: StateFlow<Boolean> = _isPhotosLoaded.asStateFlow()
    
    /**
     * Starts true and is turned off by an empty page or by a first page shorter than
     * INITIAL_LOAD_SIZE. reset and resetPagination turn it back on.
     */
    private val _canLoadMore = MutableStateFlow(true)
    val canLoadMore: StateFlow<Boolean> = _canLoadMore.asStateFlow()
    
    /**
     * Holds the message shown for the last failed initial load, or null; clearError and each new
     * load set it back to null.
     */
    private val _loadError = MutableStateFlow<String?>(null)
    val loadError: StateFlow<String?> = _loadError.asStateFlow()
    /**
     * Remembered by both load calls so that refreshPhotos and a loadMorePhotos call without an
     * argument query with the same filter.
     */
    private var currentMediaFilter: GalleryMediaFilter = GalleryMediaFilter.ALL
    
    // 分页加载参数
    private var totalPhotoCount = 0
    /**
     * Read by classifyPhotosAsync to decide whether to cap a batch at INITIAL_LOAD_SIZE photos.
     */
    private var currentPage = 0  // 重新加载后重置为 0
    /**
     * The single watcher job from startBatchUpdate; starting a new one cancels the old one, and so
     * does reset.
     */
    private var batchUpdateJob: Job? = null
    
    // 优化：使用批量更新减少UI重组
    private val pendingUpdates = ConcurrentLinkedQueue<Photo>()
    /**
     * pendingUpdates and these two counters are shared by every concurrent processPhoto task.
     * processingCount is the number of classification tasks not yet finished, and the watcher
     * waits for it to reach zero. completedCount drives the flush after every tenth result.
     */
    private val processingCount = AtomicInteger(0)
    /**
     * Reset to 0 by each classifyPhotosAsync call, so the every-tenth flush is counted within the
     * latest batch only.
     */
    private val completedCount = AtomicInteger(0)
    /**
     * Number of completed classifications between intermediate flushes. With 25 photos, flushes
     * happen at 10 and 20, and the watcher's final flush merges the last 5.
     */
    private val batchUpdateSize = 10  // 每10张照片批量更新一次
    
    /**
     * 批量更新UI，减少重组次数
     */
    private fun batchUpdateUI() {
        // Returns early on an empty queue, so the flow is not rewritten and the derived lists are
        // not rebuilt.
        if (pendingUpdates.isEmpty()) return
        
        // The queue is drained into a local list first, so that one merge covers everything queued
        // so far. Results that processPhoto tasks offer during the drain are picked up by the same
        // loop.
        val updatesToApply = mutableListOf<Photo>()
        while (pendingUpdates.isNotEmpty()) {
            pendingUpdates.poll()?.let { updatesToApply.add(it) }
        }
        
        if (updatesToApply.isNotEmpty()) {
            // Each queued photo replaces the entry with the same id by mapping the whole list, so
            // the cost is updates times list size: 10 updates over 100 photos make 1,000
            // comparisons. An update whose id is no longer in the list is dropped rather than
            // appended. The merge is applied atomically, so a page appended meanwhile is kept.
            val updatedList = _allPhotos.updateAndGet { currentList ->
                var result = currentList
                // Updates are applied in queue order. If two classified copies of the same id are
                // queued, the later one wins.
                updatesToApply.forEach { updatedPhoto ->
                    result = result.map { photo ->
                        if (photo.id == updatedPhoto.id) updatedPhoto else photo
                    }
                }
                // The lambda can be re-run if another writer changes allPhotos concurrently. It
                // only reads updatesToApply, so re-running it is harmless.
                result
            }
            
            // Both derived lists are recomputed from the merged result, not from the queued
            // photos. This keeps them consistent with allPhotos.
            _albumPhotos.value = updatedList.filter { it.isFromPicturesDirectory }
            _portraitPhotos.value = updatedList.filter { it.category == PhotoCategory.PORTRAIT }
            
            DebugFlags.logLazy { 
                "批量更新了 ${updatesToApply.size} 张照片，" +
                "人像照片: ${_portraitPhotos.value.size}" 
            }
        }
    }
    
    /**
     * 分页查询照片，一次只返回固定数量的照片
     * @param offset 起始偏移量
     * @param limit 每次加载的数量
     * @return 照片列表
     */
    private fun queryPhotosWithPagination(
        offset: Int = 0,
        limit: Int = PAGE_SIZE,
        mediaFilter: GalleryMediaFilter = GalleryMediaFilter.ALL
    ): List<Photo> {
        // Collects the rows of one page. It is returned even when the query throws part way, so a
        // failure yields the rows read so far, or an empty list.
        val photos = mutableListOf<Photo>()
        
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_TAKEN,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.RELATIVE_PATH,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.BUCKET_ID
        )
        
        // 仅查询图片或视频
        val selection = buildMimeTypeSelection(mediaFilter)
        
        // Any exception from the query or from reading the cursor is logged and swallowed here.
        // Callers see it only as a short or empty page.
        try {
            // Both branches sort by date taken and then by date added, newest first. Offset 100
            // with limit 50 therefore means the 101st to 150th newest items under the same filter.
            val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ 使用 QUERY_ARG_OFFSET 和 QUERY_ARG_LIMIT
                val queryArgs = Bundle().apply {
                    putString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                    putString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "datetaken DESC, date_added DESC")
                    putInt(android.content.ContentResolver.QUERY_ARG_LIMIT, limit)
                        // The offset is passed under this literal key string, next to the limit
                        // constant.
                        putInt("android:query-arg-offset", offset)
                }
                context.contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    projection,
                    queryArgs,
                    null
                )
            } else {
                // Android 11 以下使用 LIMIT...OFFSET 语法
                context.contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    projection,
                    selection,
                    null,
                    "datetaken DESC, date_added DESC LIMIT $limit OFFSET $offset"
                )
            }
            
            // A null cursor skips the block and the method returns an empty list. use() closes the
            // cursor even if a column lookup throws.
            cursor?.use { cursor ->
                // 获取列索引
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
                val dateTakenColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_TAKEN)
                val dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                val relativePathColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.RELATIVE_PATH)
                val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                val widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH)
                val heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT)
                val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)
                val bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID)
                
                // getColumnIndexOrThrow was resolved once before the loop; inside the loop each
                // row only reads by index.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    // Null text columns fall back to fixed placeholders, so Photo never receives a
                    // null name, album, path or MIME type.
                    val name = cursor.getString(nameColumn) ?: "Unknown"
                    val bucketDisplayName = cursor.getString(bucketColumn) ?: "Unknown Album"
                    val dateTaken = cursor.getLong(dateTakenColumn)
                    val dateAdded = cursor.getLong(dateAddedColumn)
                    val relativePath = cursor.getString(relativePathColumn) ?: ""
                    val mimeType = cursor.getString(mimeTypeColumn) ?: ""
                    val sizeBytes = cursor.getLong(sizeColumn)
                    val width = cursor.getInt(widthColumn)
                    val height = cursor.getInt(heightColumn)
                    val duration = cursor.getLong(durationColumn)
                    val bucketId = cursor.getLong(bucketIdColumn)
                    
                    // 过滤掉无效文件与分辨率未知的异常资源
                    if (sizeBytes > 0 && matchesMediaFilter(mimeType, duration, mediaFilter) && width > 0 && height > 0) {
                        // These row checks repeat the SQL selection in Kotlin, including the 3–30
                        // s duration window for VIDEO. Only image/ MIME types get an Images URI;
                        // all others get a Video URI. Duration is stored only for video/ rows, and
                        // images get 0.
                        val contentUri = if (mimeType.startsWith("image/")) {
                            Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
                        } else {
                            Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id.toString())
                        }
                        
                        (Photo(
                            id = id.toString(),
                            uri = contentUri,  // 直接使用MediaStore URI,不创建文件
                            name = name,
                            bucketName = bucketDisplayName,
                            dateTaken = dateTaken,
                            dateAdded = dateAdded,
                            relativePath = relativePath,
                            mimeType = mimeType,
                            width = width,
                            height = height,
                            duration = if (mimeType.startsWith("video/")) duration else 0L,
                            bucketId = bucketId
                        )).also { photos.add(it) }
                    }
                }
            }
        } catch (e: Exception) {
            // The log message comes from the companion helper, so it always carries the failed
            // offset and limit.
            Log.e("MiraLog", paginationFailureMessage(offset, limit), e)
        }
        
        DebugFlags.logLazy { "分页查询完成: offset=$offset, limit=$limit, 结果=${photos.size}" }
        // Holds only rows that passed the size, filter and positive-dimension checks, in the
        // query's newest-first order.
        return photos
    }
    
    /**
     * 加载更多照片
     */
    fun loadMorePhotos(mediaFilter: GalleryMediaFilter = currentMediaFilter) {
        // The filter is stored before the guard, so it is remembered even when this call returns
        // without loading.
        currentMediaFilter = mediaFilter
        // Returns at once if a page is already loading or the end has been reached, so repeated
        // scroll triggers do not start duplicate queries.
        if (_isLoadingMore.value || !_canLoadMore.value) return
        
        // Set on the caller's thread before launching, so a second call made right away sees it
        // and returns.
        _isLoadingMore.value = true
        
        // The query runs on IO in the repository's scope, so the caller is not suspended.
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // The offset is the number of photos already held. After a first page of 100, the
                // next query reads rows 100–149.
                val currentSize = _allPhotos.value.size
                val newPhotos = queryPhotosWithPagination(offset = currentSize, limit = PAGE_SIZE, mediaFilter = mediaFilter)
                
                // A failed query also returns an empty list, so a query error ends paging in the
                // same way as reaching the end of the media.
                if (newPhotos.isEmpty()) {
                    _canLoadMore.value = false
                } else {
                    // 追加新照片到现有列表
                    _allPhotos.update { it + newPhotos }
                    // Re-filters the whole combined list, not only the new page, so albumPhotos
                    // keeps the same order as allPhotos.
                    _albumPhotos.value = _allPhotos.value.filter { it.isFromPicturesDirectory }
                    
                    // 对新加载的照片进行分类
                    if (mediaFilter != GalleryMediaFilter.VIDEO) {
                        // Only the new page is classified; photos loaded earlier keep the results
                        // they already have.
                        classifyPhotosAsync(newPhotos)
                    } else {
                        _portraitPhotos.value = emptyList()
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown here, outside the query, are logged, and canLoadMore is left
                // as it was.
                Log.e("MiraLog", "加载更多照片失败", e)
            } finally {
                // Always cleared, so a failure does not leave later loadMorePhotos calls blocked.
                _isLoadingMore.value = false
            }
        }
    }
    
    /**
     * 从相册加载照片（分页加载）
     */
    suspend fun loadPhotosFromGallery(mediaFilter: GalleryMediaFilter = GalleryMediaFilter.ALL) {
        // Stored so that later loadMorePhotos and refreshPhotos calls use the same filter as this
        // load.
        currentMediaFilter = mediaFilter
        // The debuggable flag is computed once from the app context's FLAG_DEBUGGABLE and cached
        // in DebugFlags. With no app context it is cached as false.
        val debuggable = DebugFlags.isDebuggable ?: run {
            val appContext = DebugFlags.appContext
            (appContext != null && (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .also { DebugFlags.isDebuggable = it }
        }
        if (debuggable) Log.d("PhotoRepository", "开始加载照片 - 设置isLoading=true, isPhotosLoaded=false")
        // These flags are set on the caller's context before the switch to IO, so observers see
        // loading start before any query runs.
        _isLoading.value = true
        _isPhotosLoaded.value = false
        _loadError.value = null
        
        // The rest of the load runs on IO. The finally block below clears isLoading on every path,
        // including the permission early return.
        withContext(Dispatchers.IO) {
            try {
                // 首先检查权限
                if (!hasMediaPermission(context, mediaFilter)) {
                    // On missing permission the existing lists are left untouched. Only the error
                    // and the flags change.
                    DebugFlags.logInfo("PhotoRepository") { "存储权限未授权" }
                    _loadError.value = "存储权限未授权"
                    _isPhotosLoaded.value = false
                    _isLoading.value = false
                    // Leaves the withContext block only; the finally block still runs.
                    return@withContext
                }
                
                // 首次只加载前100张照片
                val initialPhotos = queryPhotosWithPagination(
                    offset = 0,
                    limit = INITIAL_LOAD_SIZE,
                    mediaFilter = mediaFilter
                )
                
                // Same cached debuggable check as above. Once the first check has stored a value,
                // this only reads it.
                val initialDebuggable = DebugFlags.isDebuggable ?: run {
                    val appContext = DebugFlags.appContext
                    (appContext != null && (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                        .also { DebugFlags.isDebuggable = it }
                }
                // Unlike the earlier log, this one reports the size of the page that was loaded.
                if (initialDebuggable) Log.d("PhotoRepository", "初始分页加载 ${initialPhotos.size} 张照片")
                
                // 更新状态
                _allPhotos.value = initialPhotos

                // The album subset is logged next to the total so the two counts can be compared.
                val albumPhotosWithDetails = initialPhotos.filter { it.isFromPicturesDirectory }
                DebugFlags.log("PhotoRepository") { "Albums照片数量: ${albumPhotosWithDetails.size} / ${initialPhotos.size}" }

                // portraitPhotos is not cleared on success. It keeps its previous value until the
                // first classification flush rebuilds it from the new list.
                _albumPhotos.value = albumPhotosWithDetails
                // A full first page suggests more rows may follow. 100 rows leaves paging on,
                // while 73 rows turns it off, since the query already returned everything it
                // matched.
                _canLoadMore.value = initialPhotos.size >= INITIAL_LOAD_SIZE
                
                // 加载成功，设置相应状态
                _isPhotosLoaded.value = true
                _loadError.value = null
                
                // 异步分类这批照片
                if (mediaFilter != GalleryMediaFilter.VIDEO) {
                    // Classification is launched in the repository scope, so this suspend call
                    // returns without waiting for it.
                    classifyPhotosAsync(initialPhotos)
                } else {
                    _portraitPhotos.value = emptyList()
                }
                
                DebugFlags.log("PhotoRepository") { 
                    "初始分页加载完成，canLoadMore: ${_canLoadMore.value}" 
                }
                
            } catch (e: Exception) {
                // The exception message is put into the text that the UI reads from loadError.
                val errorMsg = "加载照片失败: ${e.message}"
                DebugFlags.logError("PhotoRepository", e) { errorMsg }
                _loadError.value = errorMsg
                _isPhotosLoaded.value = false
                _canLoadMore.value = false
                
                // 发生异常时也要清理所有状态
                _allPhotos.value = emptyList()
                // All lists and paging counters are cleared so the UI does not show a half-loaded
                // state, and paging is disabled until the next load or reset.
                _portraitPhotos.value = emptyList()
                _albumPhotos.value = emptyList()
                currentPage = 0
                totalPhotoCount = 0
                DebugFlags.logWithLevel("PhotoRepository") { 
                    "加载照片出现异常，已重置所有状态" 
                }
            } finally {
                // 无论成功还是失败，都要在协程内部设置isLoading为false
                _isLoading.value = false
                DebugFlags.log("PhotoRepository") { 
                    "loadPhotosFromGallery完成，最终状态: isLoading=${_isLoading.value}, isPhotosLoaded=${_isPhotosLoaded.value}, loadError=${_loadError.value}" 
                }
            }
        }
    }
    
    /**
     * Groups every matching item by bucket id into albums. Because rows arrive newest-added first,
     * each album's first row supplies its name and cover URI. The count covers all matching rows
     * of the bucket, and lastModified is the latest date added or modified among them. Albums are
     * sorted by that value, newest first. The result is empty if the query fails.
     */
    suspend fun getAlbumList(mediaFilter: GalleryMediaFilter = GalleryMediaFilter.ALL): List<Album> = withContext(Dispatchers.IO) {
        val albums = mutableListOf<Album>()
        // Keyed by bucket id, so each bucket gives exactly one album whatever its row count.
        val albumMap = mutableMapOf<Long, Album>()
        
        try {
            // There is no LIMIT here: the whole table under the filter is read to get full counts.
            context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf(
                    MediaStore.Files.FileColumns.BUCKET_ID,
                    MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.DATE_ADDED,
                    MediaStore.Files.FileColumns.DATE_MODIFIED
                ),
                buildMimeTypeSelection(mediaFilter),
                null,
                "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
            )?.use { cursor ->
                val bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID)
                val bucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
                val photoIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                val dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                val dateModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
                
                while (cursor.moveToNext()) {
                    val bucketId = cursor.getLong(bucketIdColumn)
                    val bucketName = cursor.getString(bucketNameColumn) ?: "Unknown"
                    val photoId = cursor.getLong(photoIdColumn)
                    val mimeType = cursor.getString(mimeTypeColumn) ?: ""
                    // Each row's time is the later of its two dates. Added 100 and modified 150
                    // gives 150.
                    val modified = maxOf(cursor.getLong(dateAddedColumn), cursor.getLong(dateModifiedColumn))
                    
                    // A new bucket gets a placeholder with count 0, which the copy below replaces
                    // right away. The first row is therefore counted like every other row.
                    val album = albumMap.getOrPut(bucketId) {
                        Album(
                            id = bucketId,
                            name = bucketName,
                            count = 0,
                            firstImageUri = null,
                            lastModified = modified
                        )
                    }
                    
                    // A bucket with rows at 150 and then 200 ends with count 2, the first row's
                    // URI as cover, and lastModified 200.
                    albumMap[bucketId] = album.copy(
                        count = album.count + 1,
                        firstImageUri = album.firstImageUri ?: createMediaUri(photoId, mimeType),
                        lastModified = maxOf(album.lastModified, modified)
                    )
                }
            }
            
            // Albums are added only after the whole cursor is read, so a failure part way leaves
            // the result empty.
            albums.addAll(albumMap.values.sortedByDescending { it.lastModified })
        } catch (e: Exception) {
            // Failures are logged and produce an empty list rather than an exception.
            Log.e("MiraLog", "获取相册列表失败", e)
        }
        
        // The return value of the withContext block, and so of the method.
        albums
    }
    
    /**
     * Reads photos of one bucket under the same filter and row checks as the main list. It never
     * touches the state flows and never starts classification.
     */
    suspend fun getPhotosInAlbum(
        bucketId: Long,
        mediaFilter: GalleryMediaFilter = GalleryMediaFilter.ALL,
        offset: Int = 0,
        limit: Int? = null
    ): List<Photo> = withContext(Dispatchers.IO) {
        val photos = mutableListOf<Photo>()
        
        try {
            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_TAKEN,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.RELATIVE_PATH,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.WIDTH,
                MediaStore.Files.FileColumns.HEIGHT,
                MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.BUCKET_ID
            )
            
            // The bucket id is bound as a selection argument, not formatted into the SQL text.
            val selection = "${buildMimeTypeSelection(mediaFilter)} AND ${MediaStore.Files.FileColumns.BUCKET_ID} = ?"
            // A single argument, matching the single ? placeholder in the selection above.
            val selectionArgs = arrayOf(bucketId.toString())
            
            // Bundle arguments are used only when a limit is given. Without one, all rows of the
            // bucket are read and the offset is ignored.
            val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && limit != null) {
                val args = Bundle().apply {
                    putString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                    putStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                    putString(
                        android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                        "${MediaStore.Files.FileColumns.DATE_TAKEN} DESC, ${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
                    )
                    putInt(android.content.ContentResolver.QUERY_ARG_LIMIT, limit)
                    putInt("android:query-arg-offset", offset)
                }
                context.contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    projection,
                    args,
                    null
                )
            } else {
                // On older releases the limit and offset are written after the sort clause, and
                // only when a limit was passed.
                val sortOrder = buildString {
                    append("${MediaStore.Files.FileColumns.DATE_TAKEN} DESC, ${MediaStore.Files.FileColumns.DATE_ADDED} DESC")
                    // A null limit adds no LIMIT clause, so the whole bucket is returned.
                    if (limit != null) {
                        append(" LIMIT $limit OFFSET $offset")
                    }
                }
                context.contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
                )
            }
            
            // A null cursor leaves the list empty.
            cursor?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
                val dateTakenColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_TAKEN)
                val dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                val relativePathColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.RELATIVE_PATH)
                val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                val widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH)
                val heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT)
                val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)
                val bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID)
                
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val name = cursor.getString(nameColumn) ?: "Unknown"
                    val bucketDisplayName = cursor.getString(bucketColumn) ?: "Unknown Album"
                    val dateTaken = cursor.getLong(dateTakenColumn)
                    val dateAdded = cursor.getLong(dateAddedColumn)
                    val relativePath = cursor.getString(relativePathColumn) ?: ""
                    val mimeType = cursor.getString(mimeTypeColumn) ?: ""
                    val sizeBytes = cursor.getLong(sizeColumn)
                    val width = cursor.getInt(widthColumn)
                    val height = cursor.getInt(heightColumn)
                    val duration = cursor.getLong(durationColumn)
                    val resourceBucketId = cursor.getLong(bucketIdColumn)
                    
                    // The same checks as in queryPhotosWithPagination, so a bucket view and the
                    // main list keep or drop the same rows.
                    if (sizeBytes > 0 && matchesMediaFilter(mimeType, duration, mediaFilter) && width > 0 && height > 0) {
                        // A bucket can hold both kinds, so the URI is chosen per row by MIME type.
                        val contentUri = createMediaUri(id, mimeType)
                        photos.add(
                            Photo(
                                id = id.toString(),
                                uri = contentUri,
                                name = name,
                                bucketName = bucketDisplayName,
                                dateTaken = dateTaken,
                                dateAdded = dateAdded,
                                relativePath = relativePath,
                                mimeType = mimeType,
                                width = width,
                                height = height,
                                duration = if (mimeType.startsWith("video/")) duration else 0L,
                                bucketId = resourceBucketId
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // The log records the bucket and the paging values. Rows read before the failure are
            // still returned.
            Log.e("MiraLog", "获取相册照片失败: bucketId=$bucketId, offset=$offset, limit=$limit", e)
        }
        
        // The return value of the withContext block.
        photos
    }
    
    /**
     * 刷新照片列表
     */
    fun refreshPhotos() {
        // The re-query below runs in the repository scope; the caller does not wait for it.
        DebugFlags.logLazy { "开始刷新照片列表" }
        // isLoading, canLoadMore and loadError are not changed by a refresh.
        coroutineScope.launch(Dispatchers.IO) {
            try {
                // The re-query covers everything already shown, with a floor of one first page:
                // 250 loaded rows re-query 250, and 30 loaded rows re-query 100.
                val refreshedPhotos = queryPhotosWithPagination(
                    offset = 0,
                    limit = maxOf(INITIAL_LOAD_SIZE, _allPhotos.value.size),
                    mediaFilter = currentMediaFilter
                )
                DebugFlags.logLazy { "刷新完成，加载了 ${refreshedPhotos.size} 张照片" }
                // The list is replaced wholesale, not merged. Rows deleted from MediaStore
                // disappear and new ones appear at the top.
                _allPhotos.value = refreshedPhotos
                _albumPhotos.value = refreshedPhotos.filter { it.isFromPicturesDirectory }
                // The saved filter decides whether the refreshed rows are classified again.
                if (currentMediaFilter != GalleryMediaFilter.VIDEO) {
                    // Every refreshed photo is classified again, in batches of INITIAL_LOAD_SIZE, the
                    // most that one classifyPhotosAsync call classifies.
                    refreshedPhotos.chunked(INITIAL_LOAD_SIZE).forEach { classifyPhotosAsync(it) }
                } else {
                    _portraitPhotos.value = emptyList()
                }
            } catch (e: Exception) {
                // On failure the previous lists stay as they were.
                Log.e("MiraLog", "刷新照片列表失败", e)
            }
        }
    }
    
    /**
     * 重置 Repository 状态
     */
    fun reset() {
        // Returns every flow and counter to its starting value. canLoadMore is set to true so that
        // paging can start again.
        DebugFlags.log("PhotoRepository") { "重置Repository状态" }
        
        // 取消所有正在进行的任务
        batchUpdateJob?.cancel()
        
        // 重置状态
        _isLoading.value = false
        // Cleared here so that a later loadMorePhotos call is not blocked by a load that was in
        // progress.
        _isLoadingMore.value = false
        _isPhotosLoaded.value = false
        _canLoadMore.value = true
        _loadError.value = null
        
        // 清空数据
        _allPhotos.value = emptyList()
        _portraitPhotos.value = emptyList()
        _albumPhotos.value = emptyList()
        
        // 重置分页参数
        currentPage = 0
        totalPhotoCount = 0
        
        // 清空待处理的更新
        pendingUpdates.clear()
        // The counters are zeroed together with the queue, so a watcher started later does not
        // wait for tasks from before the reset.
        processingCount.set(0)
        completedCount.set(0)
        
        DebugFlags.log("PhotoRepository") { "Repository状态重置完成" }
    }
    
    /**
     * 重置分页参数
     */
    fun resetPagination() {
        // Clears the lists and re-enables paging so the next query starts again at offset 0.
        // Loading flags, the error, the queue and the counters are left untouched.
        currentPage = 0
        _canLoadMore.value = true
        _allPhotos.value = emptyList()
        _albumPhotos.value = emptyList()
        _portraitPhotos.value = emptyList()
    }
    
    /**
     * 异步分类照片
     * 第一页只对前100张照片进行分类
     */
    private fun classifyPhotosAsync(photos: List<Photo>) {
        // The per-photo tasks launched below are children of this coroutine, so cancelling it also
        // cancels them.
        coroutineScope.launch {
            // When currentPage is 0, a batch is capped at INITIAL_LOAD_SIZE, so a list of 250
            // photos would have only its first 100 classified.
            val classificationPhotos = if (currentPage == 0) photos.take(INITIAL_LOAD_SIZE) else photos
            // The counters are set before the watcher starts. If processingCount were still 0, the
            // watcher would exit at once and flush nothing. processingCount is added to, not set, so
            // the tasks of a batch still running stay counted and the new watcher waits for them too.
            processingCount.addAndGet(classificationPhotos.size)
            // Restarting the count per batch makes the every-tenth flush count results from this
            // batch only.
            completedCount.set(0)
            
            // 启动批量更新监听
            startBatchUpdate()
            
            // 启动所有分类任务
            classificationPhotos.forEach { photo ->
                launch {
                    // Each photo gets its own coroutine, so all photos of a batch are classified
                    // concurrently.
                    processPhoto(photo)
                }
            }
        }
    }
    
    /**
     * 处理单张照片
     */
    private suspend fun processPhoto(photo: Photo) {
        // Whatever the outcome, finally decrements processingCount, so a failed photo never makes
        // the watcher wait forever.
        try {
            // 在IO线程中执行分类
            val result = classifier.classifyPhoto(photo, context)
            
            // 将更新添加到队列
            pendingUpdates.offer(result.photo)
            
            // 增加完成计数
            val completed = completedCount.incrementAndGet()
            
            // 每处理10张照片触发一次批量更新
            if (completed % batchUpdateSize == 0) {
                // Flushes at 10, 20, 30 results and so on, so the UI updates in steps instead of
                // once per photo.
                triggerImmediateUpdate()
            }
        } catch (e: Exception) {
            // A failed photo is neither queued nor counted as completed. Its entry in allPhotos
            // stays unclassified.
            Log.e("MiraLog", "照片分类失败: ${e.message}")
        } finally {
            // Every task decrements this exactly once, so the count falls to zero after all tasks
            // of every running batch have ended.
            processingCount.decrementAndGet()
        }
    }
    
    /**
     * 启动批量更新任务
     */
    private fun startBatchUpdate() {
        // Only one watcher runs at a time. A cancelled watcher skips its final flush, but the
        // queue is shared, so the new watcher flushes those results too.
        batchUpdateJob?.cancel()
        // The watcher runs in the repository scope and is kept in batchUpdateJob so that reset or
        // the next batch can cancel it.
        batchUpdateJob = coroutineScope.launch {
            // 等待所有任务完成
            while (processingCount.get() > 0) {
                // Polls every 100 ms. It loops while processingCount is above zero and stops as
                // soon as the count drops to zero or below.
                delay(100)
            }
            
            // 最终更新
            batchUpdateUI()
            DebugFlags.logLazy { "所有照片分类完成" }
        }
    }
    
    /**
     * 触发立即更新
     */
    private fun triggerImmediateUpdate() {
        // The merge runs in its own coroutine, so the classification task that triggered it does
        // not wait for it.
        coroutineScope.launch {
            batchUpdateUI()
        }
    }

    /**
     * Used by getAlbumList and getPhotosInAlbum. Any MIME type that does not start with image/,
     * including an empty one, gets a Video URI.
     */
    private fun createMediaUri(photoId: Long, mimeType: String): Uri {
        // Only the image/ prefix is checked; video/ is never tested on its own.
        return if (mimeType.startsWith("image/")) {
            Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoId.toString())
        } else {
            Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, photoId.toString())
        }
    }

    /**
     * Builds the SQL selection that every query here uses. It contains only column names,
     * constants and fixed literals, no caller values. For IMAGE it reads "media type is image,
     * size above 0, MIME type like image/%, width and height present and positive".
     */
    private fun buildMimeTypeSelection(filter: GalleryMediaFilter = GalleryMediaFilter.ALL): String {
        val buffer = StringBuilder()
        when (filter) {
            GalleryMediaFilter.ALL -> {
                buffer.append("(${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} OR ${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})")
            }
            GalleryMediaFilter.IMAGE -> buffer.append("${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}")
            GalleryMediaFilter.VIDEO -> buffer.append("${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}")
        }
        // Zero-byte entries are excluded in SQL as well as in the Kotlin row checks.
        buffer.append(" AND ${MediaStore.Files.FileColumns.SIZE} > 0")
        buffer.append(" AND (")
        when (filter) {
            GalleryMediaFilter.ALL -> buffer.append("${MediaStore.Files.FileColumns.MIME_TYPE} LIKE 'image/%' OR ${MediaStore.Files.FileColumns.MIME_TYPE} LIKE 'video/%'")
            GalleryMediaFilter.IMAGE -> buffer.append("${MediaStore.Files.FileColumns.MIME_TYPE} LIKE 'image/%'")
            GalleryMediaFilter.VIDEO -> buffer.append("${MediaStore.Files.FileColumns.MIME_TYPE} LIKE 'video/%'")
        }
        // Rows with unknown or zero dimensions are dropped here. The row loops then see only sized
        // media.
        buffer.append(") AND ${MediaStore.Files.FileColumns.WIDTH} IS NOT NULL")
        buffer.append(" AND ${MediaStore.Files.FileColumns.HEIGHT} IS NOT NULL")
        buffer.append(" AND ${MediaStore.Files.FileColumns.WIDTH} > 0")
        buffer.append(" AND ${MediaStore.Files.FileColumns.HEIGHT} > 0")
        // Only the VIDEO filter restricts duration. ALL includes videos of any length.
        if (filter == GalleryMediaFilter.VIDEO) {
            buffer.append(" AND ${MediaStore.Files.FileColumns.DURATION} BETWEEN $MIN_SELECTABLE_VIDEO_DURATION_MS AND $MAX_SELECTABLE_VIDEO_DURATION_MS")
        }
        // Trashed items are filtered out only on API levels that have the IS_TRASHED column.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            buffer.append(" AND ${MediaStore.Files.FileColumns.IS_TRASHED} != 1")
        }
        return buffer.toString()
    }

    /**
     * The Kotlin counterpart of buildMimeTypeSelection, applied to each cursor row after the
     * query.
     */
    private fun matchesMediaFilter(
        mimeType: String,
        durationMs: Long,
        filter: GalleryMediaFilter
    ): Boolean {
        return when (filter) {
            GalleryMediaFilter.ALL -> mimeType.startsWith("image/") || mimeType.startsWith("video/")
            GalleryMediaFilter.IMAGE -> mimeType.startsWith("image/")
            // The range is inclusive: 3,000 ms and 30,000 ms pass, while 2,999 ms and 30,001 ms
            // fail.
            GalleryMediaFilter.VIDEO -> mimeType.startsWith("video/") && durationMs in MIN_SELECTABLE_VIDEO_DURATION_MS..MAX_SELECTABLE_VIDEO_DURATION_MS
        }
    }
    
    /**
     * 清除错误
     */
    fun clearError() {
        // Clears only the message; loading flags and lists are left as they are.
        _loadError.value = null
    }

    /**
     * Paging sizes and the video duration window shared by the SQL selection and the row checks.
     */
    companion object {
        /**
         * Page size used by loadMorePhotos for each page after the first.
         */
        private const val PAGE_SIZE = 50
        /**
         * Size of the first page. It is also the floor used by refreshPhotos and the largest batch
         * that classifyPhotosAsync classifies when currentPage is 0.
         */
        private const val INITIAL_LOAD_SIZE = 100
        /**
         * Bounds in milliseconds for the VIDEO filter, used both in SQL BETWEEN and in the Kotlin
         * range check.
         */
        private const val MIN_SELECTABLE_VIDEO_DURATION_MS = 3_000L
        private const val MAX_SELECTABLE_VIDEO_DURATION_MS = 30_000L

        /**
         * Builds the log text for a failed page query. Offset 100 and limit 50 produce a message
         * that ends with "offset=100, limit=50".
         */
        @JvmStatic
        fun paginationFailureMessage(offset: Int, limit: Int): String = "分页查询失败: offset=$offset, limit=$limit"
    }
}
