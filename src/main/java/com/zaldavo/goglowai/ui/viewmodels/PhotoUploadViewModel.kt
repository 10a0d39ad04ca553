/*
 * Runs the photo upload flows and publishes their progress and outcome as a single UI state flow.
 * Each public entry point checks for a signed-in user, builds an UploadContext and a matching
 * UploadStrategy for its kind (template, image, video, hair, makeup, outfit), and passes both to
 * processPhotos. processPhotos validates the input, resets the progress fields, and launches
 * PhotoUploadProcessor on the injected scope; progress arrives through updateProgress, and the
 * result is folded on the main dispatcher into a navigation target or a PhotoUploadError. A
 * pending upload can be stored in the state and replayed later by processPendingUpload. The error
 * and navigationTarget values stay in the state until clearError or clearNavigation resets them.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.lifecycle.ViewModel
import com.zaldavo.goglowai.auth.AuthRepository
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.data.upload.TaskKind
import com.zaldavo.goglowai.ui.viewmodels.upload.ImageUploadStrategy
import com.zaldavo.goglowai.ui.viewmodels.upload.PhotoUploadException
import com.zaldavo.goglowai.ui.viewmodels.upload.PhotoUploadProcessor
import com.zaldavo.goglowai.ui.viewmodels.upload.StudioUploadStrategy
import com.zaldavo.goglowai.ui.viewmodels.upload.TemplateUploadStrategy
import com.zaldavo.goglowai.ui.viewmodels.upload.UploadContext
import com.zaldavo.goglowai.ui.viewmodels.upload.UploadStrategy
import com.zaldavo.goglowai.ui.viewmodels.upload.VideoUploadStrategy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.DebugFlags

/**
 * 照片上传ViewModel
 * 负责管理照片上传流程，包括模板生成和各种AI功能
 */
@HiltViewModel
class PhotoUploadViewModel @Inject constructor(
    private val photoUploadService: PhotoUploadService,
    private val authRepository: AuthRepository,
    private val applicationScope: kotlinx.coroutines.CoroutineScope,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Every update is a copy of the current value, so any field not named in a copy keeps its
     * previous value across uploads.
     */
    private val _uiState = MutableStateFlow(PhotoUploadUiState())
    val uiState: StateFlow<PhotoUploadUiState> = _uiState.asStateFlow()

    // 上传处理器
    private val processor = PhotoUploadProcessor(photoUploadService, context)

    /**
     * Returns the value cached in DebugFlags.isDebugBuild if one is set; otherwise it reads
     * FLAG_DEBUGGABLE from DebugFlags.appContext and treats a missing context as false.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun isDebugBuild(): Boolean {
        // 性能优化：缓存结果，避免重复计算
        DebugFlags.isDebugBuild?.let { return it }
        
        // 根据 ApplicationInfo 的 FLAG_DEBUGGABLE 判断是否为调试包
        val isDebug = DebugFlags.appContext?.let { appCtx ->
            (appCtx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } ?: false
        // The computed value is cached whether it is true or false, so a false from a missing
        // context is also returned on later calls.
        DebugFlags.isDebugBuild = isDebug
        return isDebug
    }

    /**
     * 统一的照片处理流程
     * 通过策略模式支持不同类型的上传
     */
    private fun processPhotos(context: UploadContext, strategy: UploadStrategy) {
        // 参数验证
        validateUpload(context)?.let { error ->
            _uiState.value = _uiState.value.copy(isUploading = false, error = error)
            // Returning here means isUploading is never set to true and no coroutine is launched
            // for an invalid request.
            return
        }

        // 更新初始状态
        _uiState.value = _uiState.value.copy(
            isUploading = true,
            uploadProgress = 0f,
            totalPhotos = context.selectedItems.size,
            uploadedPhotos = 0,
            error = null
        )

        // Launched on the injected scope rather than viewModelScope, so clearing this ViewModel
        // does not cancel an upload that is in flight.
        applicationScope.launch {
            // The processor reports the processed count, the total and the id of the current
            // photo; updateProgress switches to the main dispatcher itself.
            val result = processor.processPhotos(context, strategy) { processed, total, currentPhotoId ->
                // 更新进度
                updateProgress(processed, total, currentPhotoId)
            }

            // 切换到主线程处理结果
            kotlinx.coroutines.withContext(Dispatchers.Main.immediate) {
                // On success the value is a NavigationTarget. On failure a PhotoUploadException
                // keeps its photo id, and any other Throwable becomes UnknownError; a null message
                // becomes "Unknown error" in both cases.
                result.fold(
                    onSuccess = { navigationTarget ->
                        if (isDebugBuild()) {
                            // Only the class name of the target is logged, not its contents.
                            Log.d("PhotoUploadViewModel", "处理成功，导航到: ${navigationTarget::class.simpleName}")
                        }
                        _uiState.value = _uiState.value.copy(
                            isUploading = false,
                            navigationTarget = navigationTarget
                        )
                        
                        showCreditInsufficientToastIfNeeded(navigationTarget)
                    },
                    onFailure = { error ->
                        Log.e("PhotoUploadViewModel", "处理失败: ${error.message}", error)
                        val uiError = when (error) {
                            is PhotoUploadException -> PhotoUploadError.ImageProcessingFailed(
                                error.photoId, error.message ?: "Unknown error"
                            )
                            else -> PhotoUploadError.UnknownError(error.message ?: "Unknown error")
                        }
                        _uiState.value = _uiState.value.copy(
                            isUploading = false,
                            error = uiError
                        )
                    }
                )
            }
        }
    }

    /**
     * Takes the message as a lambda so the string is built only in a debug build, and inlining
     * avoids allocating the lambda.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun debilog(message: () -> String) {
        if (isDebugBuild()) android.util.Log.d("PhotoUploadViewModel", message())
    }

    /**
     * 统一的 AI Studio 图片处理流程
     */
    private fun processSelectedAiStudioPhotos(
        selectedItems: List<PhotoSelectionItem>,
        requiredCredit: Long?,
        logLabel: String,
        createContext: (String) -> UploadContext,
        baseConfig: StudioUploadStrategy.Config
    ) {
        // Shared by the hair, makeup and outfit entry points. The login check runs here, before
        // validateUpload, because createContext needs the user's uid to build the context.
        val currentUser = authRepository.getCurrentUser()
        if (currentUser == null) {
            Log.e("PhotoUploadViewModel", "用户未登录，无法上传图片")
            _uiState.value = _uiState.value.copy(
                isUploading = false,
                error = PhotoUploadError.UserNotLoggedIn
            )
            return
        }
        debilog { "开始处理${logLabel}上传，共${selectedItems.size}张照片" }
        debilog { "用户ID: ${currentUser.uid}" }
        debilog { "所需积分: $requiredCredit" }
        val context = createContext(currentUser.uid)
        // StudioUploadStrategy receives the photo count and requiredCredit as given, so a null
        // credit is passed through unchanged.
        val strategy = StudioUploadStrategy(selectedItems.size, requiredCredit, baseConfig)
        processPhotos(context, strategy)
    }

    /**
     * 当前不执行任何操作
     */
    private fun showCreditInsufficientToastIfNeeded(navigationTarget: NavigationTarget) {}

    /**
     * 更新上传进度
     */
    private suspend fun updateProgress(processed: Int, total: Int, currentPhotoId: String?) {
        // Float division, so for example processed 1 of total 4 gives 0.25, which is logged as
        // 25%. A zero total does not throw; 0/0 yields NaN.
        val progress = processed.toFloat() / total.toFloat()
        // Main.immediate runs the block without redispatching when the caller is already on the
        // main thread.
        kotlinx.coroutines.withContext(Dispatchers.Main.immediate) {
            // The current photo id is shown only while photos remain: 2 of 3 keeps the id, and 3
            // of 3 sets it to null.
            _uiState.value = _uiState.value.copy(
                uploadProgress = progress,
                currentUploadingPhoto = if (processed < total) currentPhotoId else null,
                uploadedPhotos = processed
            )
        }
        if (isDebugBuild()) Log.d("PhotoUploadViewModel", "上传进度: $processed/$total (${(progress * 100).toInt()}%)")
    }

    /**
     * 验证上传参数
     */
    private fun validateUpload(context: UploadContext): PhotoUploadError? {
        // The user is read again even though every entry point has already checked it, so
        // validation does not depend on how processPhotos was reached.
        val currentUser = authRepository.getCurrentUser()
        if (currentUser == null) {
            Log.e("PhotoUploadViewModel", "用户未登录")
            return PhotoUploadError.UserNotLoggedIn
        }

        // The entry points do not check for an empty selection themselves, so this is the only
        // place that rejects it.
        if (context.selectedItems.isEmpty()) {
            Log.e("PhotoUploadViewModel", "没有选中的照片")
            return PhotoUploadError.NoPhotosSelected
        }

        // Null means the request passed both checks.
        return null
    }

    /**
     * 清理错误状态（全局）
     */
    fun clearError() {
        debilog { "清理错误状态" }
        // Only the error field is reset; progress and navigation fields are left as they are.
        _uiState.value = _uiState.value.copy(error = null)
    }
    
    /**
     * 清理导航状态（全局）
     */
    fun clearNavigation() {
        debilog { "清理导航状态" }
        // Resets only navigationTarget, which processPhotos does not clear when a new upload
        // starts.
        _uiState.value = _uiState.value.copy(navigationTarget = null)
    }
    
    /**
     * 清理待上传状态（全局）
     */
    fun clearPendingUpload() {
        debilog { "清理待上传状态" }
        _uiState.value = _uiState.value.copy(pendingUpload = null)
    }
    
    /**
     * 处理待上传的照片
     */
    fun processPendingUpload() {
        // Reads the pending upload once, then clears it before dispatching, so a second call does
        // not replay the same upload.
        val pendingUpload = _uiState.value.pendingUpload
        if (pendingUpload != null) {
            debilog { "开始处理待上传照片" }
            clearPendingUpload()
            
            // 根据待上传的类型处理
            when {
                // The template branch is checked first, so it wins if both a template and an
                // upload type are present; if neither is set, the pending upload is cleared and
                // nothing runs.
                pendingUpload.template != null -> {
                    processSelectedPhotos(pendingUpload.photos, pendingUpload.template)
                }
                pendingUpload.uploadType != null -> {
                    debilog { "处理上传类型: ${pendingUpload.uploadType.name}" }
                    // A null prompt becomes an empty string for the image and video paths, while
                    // makeup receives the original nullable prompt.
                    val prompt = pendingUpload.prompt ?: ""
                    when (pendingUpload.uploadType) {
                        UploadType.AI_IMAGE -> {
                            processSelectedPhotosForImage(pendingUpload.photos, prompt, pendingUpload.requiredCredit)
                        }
                        UploadType.AI_OUTFIT -> {
                            processSelectedPhotosForOutfit(pendingUpload.photos, pendingUpload.requiredCredit)
                        }
                        UploadType.AI_HAIR -> {
                            processSelectedPhotosForHair(pendingUpload.photos, pendingUpload.requiredCredit)
                        }
                        UploadType.AI_MAKEUP -> {
                            // Passes the nullable prompt directly, matching the makeup entry
                            // point's optional parameter.
                            processSelectedPhotosForMakeup(pendingUpload.photos, pendingUpload.requiredCredit, pendingUpload.prompt)
                        }
                        UploadType.AI_VIDEO -> {
                            processSelectedPhotosForVideo(pendingUpload.photos, prompt, pendingUpload.requiredCredit)
                        }
                    }
                }
            }
        } else {
            // Having nothing pending is not an error; it only logs a warning in debug builds.
            if (isDebugBuild()) Log.w("PhotoUploadViewModel", "没有待上传的照片")
        }
    }

    /**
     * 处理选中的照片（模板生成）
     */
    fun processSelectedPhotos(selectedItems: List<PhotoSelectionItem>, template: Template) {
        // The same login check as the AI Studio path, repeated here so the uid is available to
        // build the template context.
        val currentUser = authRepository.getCurrentUser()
        if (currentUser == null) {
            Log.e("PhotoUploadViewModel", "用户未登录，无法上传图片")
            _uiState.value = _uiState.value.copy(
                isUploading = false,
                error = PhotoUploadError.UserNotLoggedIn
            )
            return
        }

        debilog { "开始处理模板上传，共${selectedItems.size}张照片" }
        debilog { "用户ID: ${currentUser.uid}" }
        debilog { "模板: ${template.id} - ${template.name}" }

        val context = UploadContext.TemplateUpload(selectedItems, currentUser.uid, template)
        // The template strategy takes the template and the service only; no credit value is passed
        // on this path.
        val strategy = TemplateUploadStrategy(template, photoUploadService)

        processPhotos(context, strategy)
    }
    
    /**
     * 处理选中的照片（发型微调）
     */
    fun processSelectedPhotosForHair(selectedItems: List<PhotoSelectionItem>, requiredCredit: Long? = null) {
        // The three unnamed lambdas and the TaskKind are positional Config arguments, so their
        // order must match Config's parameters. Hair, makeup and outfit all map to the same
        // generating, paywall and coin purchase targets.
        processSelectedAiStudioPhotos(
            selectedItems = selectedItems,
            requiredCredit = requiredCredit,
            logLabel = "发型",
            createContext = { userId -> UploadContext.HairUpload(selectedItems, userId) },
            baseConfig = StudioUploadStrategy.Config(
                logTag = "HairstyleUploadStrategy",
                taskLabel = "发型",
                imageSource = TaskKind.AI_HAIR.toImageSource(),
                createTask = photoUploadService::processSubscriptionAndTaskForHair,
                { NavigationTarget.GeneratingVideo(it) },
                { NavigationTarget.VideoPaywall(it) },
                { NavigationTarget.VideoCoinPurchase(it) },
                TaskKind.AI_HAIR
            )
        )
    }
    
    /**
     * 处理选中的照片（图像生成）
     */
    fun processSelectedPhotosForImage(selectedItems: List<PhotoSelectionItem>, prompt: String, requiredCredit: Long? = null) {
        // Image generation builds its own context and strategy instead of going through
        // processSelectedAiStudioPhotos.
        val currentUser = authRepository.getCurrentUser()
        if (currentUser == null) {
            Log.e("PhotoUploadViewModel", "用户未登录，无法上传图片")
            _uiState.value = _uiState.value.copy(
                isUploading = false,
                error = PhotoUploadError.UserNotLoggedIn
            )
            return
        }

        debilog { "开始处理图像上传，共${selectedItems.size}张照片" }
        debilog { "用户ID: ${currentUser.uid}" }
        // Only the prompt length is logged on this path, not the prompt text.
        debilog { "提示词长度: ${prompt.length}" }
        debilog { "所需积分: $requiredCredit" }

        val context = UploadContext.ImageUpload(selectedItems, currentUser.uid, prompt)
        // ImageUploadStrategy receives the selected items directly as well as the prompt and the
        // optional credit.
        val strategy = ImageUploadStrategy(prompt, selectedItems, photoUploadService, requiredCredit)

        processPhotos(context, strategy)
    }
    
    /**
     * 处理选中的照片（美妆）
     */
    fun processSelectedPhotosForMakeup(selectedItems: List<PhotoSelectionItem>, requiredCredit: Long? = null, prompt: String? = null) {
        // The makeup task needs a fourth argument, so createTask is a lambda that captures prompt
        // instead of a method reference like the hair and outfit paths.
        processSelectedAiStudioPhotos(
            selectedItems = selectedItems,
            requiredCredit = requiredCredit,
            logLabel = "美妆",
            createContext = { userId -> UploadContext.MakeupUpload(selectedItems, userId, prompt) },
            baseConfig = StudioUploadStrategy.Config(
                logTag = "MakeupUploadStrategy",
                taskLabel = "美妆",
                imageSource = TaskKind.AI_MAKEUP.toImageSource(),
                createTask = { subscriptionId, id, credit ->
                    photoUploadService.processSubscriptionAndTaskForMakeup(subscriptionId, id, credit, prompt)
                },
                { NavigationTarget.GeneratingVideo(it) },
                { NavigationTarget.VideoPaywall(it) },
                { NavigationTarget.VideoCoinPurchase(it) },
                TaskKind.AI_MAKEUP
            )
        )
    }
    
    /**
     * 处理选中的照片（换装）
     */
    fun processSelectedPhotosForOutfit(selectedItems: List<PhotoSelectionItem>, requiredCredit: Long? = null) {
        // Uses the outfit task creator as a method reference, because it takes the same three
        // arguments that Config supplies.
        processSelectedAiStudioPhotos(
            selectedItems = selectedItems,
            requiredCredit = requiredCredit,
            logLabel = "换装",
            createContext = { userId -> UploadContext.OutfitUpload(selectedItems, userId) },
            baseConfig = StudioUploadStrategy.Config(
                logTag = "OutfitUploadStrategy",
                taskLabel = "换装",
                imageSource = TaskKind.AI_OUTFIT.toImageSource(),
                createTask = photoUploadService::processSubscriptionAndTaskForOutfit,
                { NavigationTarget.GeneratingVideo(it) },
                { NavigationTarget.VideoPaywall(it) },
                { NavigationTarget.VideoCoinPurchase(it) },
                TaskKind.AI_OUTFIT
            )
        )
    }
    
    /**
     * 处理选中的照片（视频生成）
     */
    fun processSelectedPhotosForVideo(selectedItems: List<PhotoSelectionItem>, prompt: String, requiredCredit: Long? = null) {
        // Video generation follows the same shape as the image path, using VideoUploadStrategy.
        val currentUser = authRepository.getCurrentUser()
        if (currentUser == null) {
            Log.e("PhotoUploadViewModel", "用户未登录，无法上传图片")
            _uiState.value = _uiState.value.copy(
                isUploading = false,
                error = PhotoUploadError.UserNotLoggedIn
            )
            return
        }

        debilog { "开始处理视频上传，共${selectedItems.size}张照片" }
        debilog { "用户ID: ${currentUser.uid}" }
        // Unlike the image path, this logs the full prompt text in debug builds.
        debilog { "提示词: $prompt" }
        debilog { "所需积分: $requiredCredit" }

        val context = UploadContext.VideoUpload(selectedItems, currentUser.uid, prompt)
        // The strategy gets the same prompt, items and optional credit as the image path.
        val strategy = VideoUploadStrategy(prompt, selectedItems, photoUploadService, requiredCredit)

        processPhotos(context, strategy)
    }
    
    /**
     * 设置待上传状态（全局）
     */
    fun setPendingUpload(photos: List<PhotoSelectionItem>, template: Template) {
        // Replaces whatever upload was pending, including one set through the AI Studio overload.
        if (isDebugBuild()) Log.d("PhotoUploadViewModel", "设置待上传照片: ${photos.size}张")
        _uiState.value = _uiState.value.copy(
            pendingUpload = PendingUpload(photos = photos, template = template)
        )
    }
    
    /**
     * 设置待上传状态（全局）- 用于AI Studio上传
     * @param photos 照片列表
     * @param uploadType 上传类型
     * @param prompt 提示词（可选）
     * @param requiredCredit 所需积分（可选）
     */
    fun setPendingUpload(photos: List<PhotoSelectionItem>, uploadType: UploadType, prompt: String?, requiredCredit: Long? = null) {
        // The prompt and credit are logged only in debug builds.
        if (isDebugBuild()) {
            Log.d("PhotoUploadViewModel", "设置待上传照片 (${uploadType.name}): ${photos.size}张, 提示词: $prompt, 所需积分: $requiredCredit")
        }
        // No template is passed here, so processPendingUpload sends this entry to the uploadType
        // branch as long as the PendingUpload template is absent.
        _uiState.value = _uiState.value.copy(
            pendingUpload = PendingUpload(
                photos = photos, 
                uploadType = uploadType,
                prompt = prompt,
                requiredCredit = requiredCredit
            )
        )
    }
}
