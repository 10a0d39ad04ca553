/*
 * Drives the remake action on a task result screen. remakeTask reads a finished task and splits on
 * its type. For single_step tasks it maps the template name to an editor destination, rebuilds
 * that editor's inputs from the task's input files and hands them to the matching navigation
 * callback. Other tasks are resubmitted through PhotoUploadService with the stored template and
 * input URLs, and the returned UploadFlow chooses between the generating, paywall, credit and
 * error outcomes. Loading, error and subscription state go out through uiState. The companion's
 * resolvers are pure functions over the MediaFile list: they prefer files with a known imageType
 * tag and otherwise fall back to list position or file type.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.AuthRepository
import com.zaldavo.goglowai.data.MediaFile
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.data.Template
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.DebugFlags

/**
 * The injected application context is used only for toasts and string resources. The ViewModel
 * keeps no state besides uiState.
 */
@HiltViewModel
class TaskResultViewModel @Inject constructor(
    private val photoUploadService: PhotoUploadService,
    private val authRepository: AuthRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * When no matching file is found, every string here is empty and every number is zero.
     */
    data class PhotoDanceRemakePayload(
        val referenceImageUrl: String,
        val danceVideoUrl: String,
        val danceVideoCoverUrl: String,
        val danceVideoMimeType: String,
        val danceVideoWidth: Int,
        val danceVideoHeight: Int,
        val danceVideoDurationMs: Long
    )

    /**
     * Each URL is found by its tag or by its position (0, 1, 2). A URL that cannot be found is an
     * empty string, never null.
     */
    data class HairstyleStudioRemakePayload(
        val referenceImageUrl: String,
        val hairstyleImageUrl: String,
        val hairColorImageUrl: String
    )

    /**
     * When remakeFrameMode is set, inputFileUrls holds one or two frame images. Otherwise it holds
     * every non-blank input URL and the mode is null.
     */
    data class MovieMakerRemakePayload(
        val inputFileUrls: List<String>,
        val remakeFrameMode: String?
    )

    /**
     * useAiSuggestions is true only when there is a user photo, no makeup image and a custom
     * prompt.
     */
    data class AiMakeupRemakePayload(
        val referenceImageUrl: String,
        val makeupImageUrl: String,
        val useAiSuggestions: Boolean
    )

    /**
     * clothesImageUrls is empty when nothing is tagged cloth and at most one usable URL exists.
     */
    data class DressingRoomRemakePayload(
        val referenceImageUrl: String,
        val clothesImageUrls: List<String>
    )

    /**
     * Result of the template name lookup. UNSUPPORTED covers a null or unknown name and leads to a
     * failure toast instead of navigation.
     */
    enum class RemakeSingleStepDestination {
        MOVIE_MAKER,
        PHOTO_DANCE,
        HAIRSTYLE_STUDIO,
        DRESSING_ROOM,
        IMAGE_CREATOR,
        AI_MAKEUP,
        UNSUPPORTED
    }

    /**
     * Every step updates this flow through copy(...), so fields that a step does not name keep
     * their previous values.
     */
    private val _uiState = MutableStateFlow(TaskResultUiState())
    val uiState: StateFlow<TaskResultUiState> = _uiState.asStateFlow()

    /**
     * 重做任务：single_step 任务按模板名跳转到对应页面，其他任务复用原始任务的模板和输入文件重新创建。
     */
    fun remakeTask(
        currentTask: Task,
        onNavigateToGenerating: (taskId: String, templateId: String) -> Unit,
        onNavigateToPaywall: (sessionId: String) -> Unit,
        onNavigateToCredit: (sessionId: String) -> Unit,
        onNavigateToMovieMaker: (prompt: String, inputFileUrls: List<String>, remakeFrameMode: String?) -> Unit,
        onNavigateToPhotoDance: (PhotoDanceRemakePayload) -> Unit,
        onNavigateToHairstyleStudio: (HairstyleStudioRemakePayload) -> Unit,
        onNavigateToDressingRoom: (DressingRoomRemakePayload) -> Unit,
        onNavigateToImageCreator: (inputFileUrls: List<String>, prompt: String) -> Unit,
        onNavigateToAiMakeup: (AiMakeupRemakePayload) -> Unit
    ) {
        DebugFlags.info(TAG) { "🔄 开始重新创建任务，原任务ID: ${currentTask.task_id}" }
        DebugFlags.info(TAG) { "任务类型: ${currentTask.task_info.task_type}" }

        // The work runs in viewModelScope. isLoading is set first, and every path that ends the
        // coroutine clears it again, including the catch block.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            try {
                // Single-step tasks never reach the login check or PhotoUploadService. They only
                // navigate, and return@launch ends the coroutine after the when.
                if (currentTask.task_info.task_type == "single_step") {
                    val templateName = currentTask.task_info.template_info.template_name
                    val destination = resolveSingleStepRemakeDestination(templateName)
                    DebugFlags.info(TAG) {
                        "检测到 single_step 任务，template_name=$templateName，目标页面=$destination"
                    }
                    when (destination) {
                        RemakeSingleStepDestination.MOVIE_MAKER -> {
                            // The prompt is empty when the first processing config, its
                            // base_config or its prompts are missing.
                            val prompts = currentTask.task_info.processing_config.firstOrNull()
                                ?.base_config
                                ?.prompts
                                .orEmpty()
                            val payload = resolveMovieMakerRemakePayload(currentTask.task_info.input_files)
                            DebugFlags.info(TAG) { "Prompts: $prompts" }
                            DebugFlags.info(TAG) { "输入文件数量: ${payload.inputFileUrls.size}" }
                            DebugFlags.info(TAG) { "重做帧模式: ${payload.remakeFrameMode}" }
                            // In every single-step branch, loading is cleared before the
                            // navigation callback is invoked.
                            _uiState.value = _uiState.value.copy(isLoading = false)
                            onNavigateToMovieMaker(prompts, payload.inputFileUrls, payload.remakeFrameMode)
                        }
                        RemakeSingleStepDestination.PHOTO_DANCE -> {
                            val payload = resolvePhotoDanceRemakePayload(currentTask.task_info.input_files)
                            _uiState.value = _uiState.value.copy(isLoading = false)
                            onNavigateToPhotoDance(payload)
                        }
                        RemakeSingleStepDestination.HAIRSTYLE_STUDIO -> {
                            val payload = resolveHairstyleStudioRemakePayload(currentTask.task_info.input_files)
                            _uiState.value = _uiState.value.copy(isLoading = false)
                            onNavigateToHairstyleStudio(payload)
                        }
                        RemakeSingleStepDestination.DRESSING_ROOM -> {
                            val payload = resolveDressingRoomRemakePayload(currentTask.task_info.input_files)
                            _uiState.value = _uiState.value.copy(isLoading = false)
                            onNavigateToDressingRoom(payload)
                        }
                        RemakeSingleStepDestination.IMAGE_CREATOR -> {
                            val prompts = currentTask.task_info.processing_config.firstOrNull()
                                ?.base_config
                                ?.prompts
                                .orEmpty()
                            // Image creator is the only destination that takes every trimmed
                            // non-blank input URL, whatever its type or tag.
                            val imageInputUrls = currentTask.task_info.input_files
                                .asSequence()
                                .map { file -> file.url.trim() }
                                .filter { url -> url.isNotEmpty() }
                                .toList()
                            _uiState.value = _uiState.value.copy(isLoading = false)
                            onNavigateToImageCreator(imageInputUrls, prompts)
                        }
                        RemakeSingleStepDestination.AI_MAKEUP -> {
                            val inputFiles = currentTask.task_info.input_files
                            // No orEmpty here: the resolver treats a null prompt as blank.
                            val prompts = currentTask.task_info.processing_config.firstOrNull()
                                ?.base_config
                                ?.prompts
                            val payload = resolveAiMakeupRemakePayload(inputFiles, prompts)
                            _uiState.value = _uiState.value.copy(isLoading = false)
                            onNavigateToAiMakeup(payload)
                        }
                        RemakeSingleStepDestination.UNSUPPORTED -> {
                            // An unknown template name produces no navigation, only a warning log
                            // and a failure toast.
                            DebugFlags.warn(TAG) { "single_step 任务 template_name 不支持重做分流: $templateName" }
                            _uiState.value = _uiState.value.copy(isLoading = false)
                            showToast(context.getString(R.string.task_result_remake_failed))
                        }
                    }
                    return@launch
                }

                // 1. 校验用户登录状态
                val firebaseUser = authRepository.getCurrentUser()
                // A null user stops the remake before any call to the upload service.
                if (firebaseUser == null) {
                    Log.e(TAG, "用户未登录，无法重新创建任务")
                    showToast("User not logged in, please login first")
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    return@launch
                }

                // 2. 校验输入文件
                if (currentTask.task_info.input_files.firstOrNull() == null) {
                    Log.e(TAG, "原任务没有输入文件")
                    showToast("Original task has no input files")
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    return@launch
                }

                // 3. 构建模板信息
                val templateInfo = currentTask.task_info.template_info
                // The credit cost comes from the old task's template_info and is not looked up
                // again.
                val template = Template(
                    id = currentTask.task_info.template_id,
                    name = templateInfo.template_name,
                    creditCost = templateInfo.credit_cost
                )

                // 4. 复用原始任务的输入文件（不转 Uri，保持原始路径）
                val inputFilePaths = currentTask.task_info.input_files.map { it.url }

                DebugFlags.info(TAG) { "复用输入文件: $inputFilePaths" }
                DebugFlags.info(TAG) { "使用模板: ${template.id} - ${template.name}" }

                // 5. 调用 PhotoUploadService 流程
                val result = photoUploadService.processSubscriptionAndTask(
                    userId = firebaseUser.uid,
                    template = template,
                    uploadedImageUrls = inputFilePaths
                )

                // 6. 处理结果
                when (result) {
                    is PhotoUploadService.UploadFlow.DirectToGenerating -> {
                        // 仅在可调试的应用中输出调试日志，判断结果缓存在 DebugFlags 中
                        val debuggable = DebugFlags.debuggable ?: run {
                            val appContext = DebugFlags.appContext
                            (appContext != null &&
                                (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                                .also { DebugFlags.debuggable = it }
                        }
                        if (debuggable) Log.d(TAG, "✅ 任务重新创建成功，新任务ID: ${result.taskId}")
                        _uiState.value = _uiState.value.copy(isLoading = false)
                        // Passes the new task id together with the reused template id.
                        onNavigateToGenerating(result.taskId, template.id)
                    }

                    is PhotoUploadService.UploadFlow.RequireSubscription -> {
                        val debuggable = DebugFlags.debuggable ?: run {
                            val appContext = DebugFlags.appContext
                            (appContext != null &&
                                (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                                .also { DebugFlags.debuggable = it }
                        }
                        if (debuggable) Log.d(TAG, "需要订阅，跳转购买页面")
                        // requiresSubscription, sessionId and template stay set until
                        // clearSubscriptionRequirement resets them.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            requiresSubscription = true,
                            sessionId = result.sessionId,
                            template = result.template  // 关键：设置模板信息
                        )
                        onNavigateToPaywall(result.sessionId)
                    }

                    is PhotoUploadService.UploadFlow.CreditInsufficient -> {
                        val debuggable = DebugFlags.debuggable ?: run {
                            val appContext = DebugFlags.appContext
                            (appContext != null &&
                                (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                                .also { DebugFlags.debuggable = it }
                        }
                        if (debuggable) Log.d(TAG, "积分不足，导航到积分页面")
                        _uiState.value = _uiState.value.copy(isLoading = false)
                        // Navigation happens before the toast. Because the toast uses the
                        // application context, it does not depend on the current screen.
                        onNavigateToCredit(result.sessionId)
                        showToast(
                            "Insufficient credits! Current credits: ${result.currentCredit}, " +
                                    "Required credits: ${result.requiredCredit}. " +
                                    "Please purchase credits or wait for subscription credits to refresh."
                        )
                    }

                    is PhotoUploadService.UploadFlow.Error -> {
                        Log.e(TAG, "❌ 任务重新创建失败: ${result.message}")
                        // The message stays in uiState.error until clearError is called; the toast
                        // shows the same text.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            error = "Recreation failed: ${result.message}"
                        )
                        showToast("Recreation failed: ${result.message}")
                    }

                    else -> {
                        // Any other UploadFlow subtype is only logged and clears loading, with no
                        // navigation and no message to the user.
                        Log.e(TAG, "未预期的结果类型: ${result::class.simpleName}")
                        _uiState.value = _uiState.value.copy(isLoading = false)
                    }
                }

            } catch (e: Exception) {
                Log.e(TAG, "💥 重新创建任务异常: ${e.message}", e)
                val error = "重新创建异常: ${e.message}"
                _uiState.value = _uiState.value.copy(isLoading = false, error = error)
                showToast(error)
            }
        }
    }

    /**
     * Resets only the error field; the loading and subscription fields are left as they are.
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    /**
     * Undoes the three fields set by the RequireSubscription branch.
     */
    fun clearSubscriptionRequirement() {
        _uiState.value = _uiState.value.copy(
            requiresSubscription = false,
            sessionId = null,
            template = null
        )
    }

    /**
     * Uses the application context, so no Activity is needed. The default duration is LENGTH_LONG.
     */
    private fun showToast(message: String, duration: Int = Toast.LENGTH_LONG) {
        Toast.makeText(context, message, duration).show()
    }

    companion object {
        private const val TAG = "TaskResultViewModel"

        /**
         * Template names are compared after trimming and lowercasing. For example, " AI Video "
         * becomes "ai video" and maps to MOVIE_MAKER.
         */
        private const val TEMPLATE_NAME_AI_IMAGE = "ai image"
        private const val TEMPLATE_NAME_AI_VIDEO = "ai video"
        private const val TEMPLATE_NAME_AI_OUTFIT = "ai outfit"
        private const val TEMPLATE_NAME_AI_HAIR = "ai hair"
        private const val TEMPLATE_NAME_AI_MAKEUP = "ai makeup"
        private const val TEMPLATE_NAME_PHOTO_DANCE = "photo dance"

        /**
         * These are compared against each MediaFile's imageType after it has been trimmed and
         * lowercased.
         */
        private const val IMAGE_TYPE_USER_PHOTO = "user_photo"
        private const val IMAGE_TYPE_HAIRSTYLE = "hairstyle"
        private const val IMAGE_TYPE_HAIRCOLOR = "haircolor"
        private const val IMAGE_TYPE_CLOTH = "cloth"
        private const val IMAGE_TYPE_MAKEUP = "makeup"

        /**
         * Examples: null gives UNSUPPORTED, and "  Photo Dance" becomes "photo dance" and gives
         * PHOTO_DANCE.
         */
        internal fun resolveSingleStepRemakeDestination(templateName: String?): RemakeSingleStepDestination {
            return when (templateName?.trim()?.lowercase()) {
                TEMPLATE_NAME_AI_IMAGE -> RemakeSingleStepDestination.IMAGE_CREATOR
                TEMPLATE_NAME_AI_VIDEO -> RemakeSingleStepDestination.MOVIE_MAKER
                TEMPLATE_NAME_PHOTO_DANCE -> RemakeSingleStepDestination.PHOTO_DANCE
                TEMPLATE_NAME_AI_OUTFIT -> RemakeSingleStepDestination.DRESSING_ROOM
                TEMPLATE_NAME_AI_HAIR -> RemakeSingleStepDestination.HAIRSTYLE_STUDIO
                TEMPLATE_NAME_AI_MAKEUP -> RemakeSingleStepDestination.AI_MAKEUP
                else -> RemakeSingleStepDestination.UNSUPPORTED
            }
        }

        private fun isImageInput(mediaFile: MediaFile): Boolean {
            val mimeType = mediaFile.mimeType.trim().lowercase()
            if (mimeType.startsWith("image/")) return true
            val path = runCatching { Uri.parse(mediaFile.url).path.orEmpty() }
                .getOrDefault(mediaFile.url)
                .lowercase()
            return path.endsWith(".jpg") ||
                path.endsWith(".jpeg") ||
                path.endsWith(".png") ||
                path.endsWith(".webp")
        }

        /**
         * Applies the same rule as isImageInput, but with the video/ prefix and the .mp4, .mov,
         * .mkv and .webm extensions.
         */
        private fun isVideoInput(mediaFile: MediaFile): Boolean {
            val mimeType = mediaFile.mimeType.trim().lowercase()
            if (mimeType.startsWith("video/")) return true
            val path = runCatching { Uri.parse(mediaFile.url).path.orEmpty() }
                .getOrDefault(mediaFile.url)
                .lowercase()
            return path.endsWith(".mp4") ||
                path.endsWith(".mov") ||
                path.endsWith(".mkv") ||
                path.endsWith(".webm")
        }

        /**
         * Keeps input order and drops blank URLs, so positions shift: [" a ", "", "b"] becomes
         * ["a", "b"].
         */
        private fun List<MediaFile>.trimmedUrls(): List<String> {
            return map { mediaFile -> mediaFile.url.trim() }
                .filter { url -> url.isNotEmpty() }
        }

        /**
         * Returns every file whose tag matches, in input order, with blank URLs removed.
         */
        private fun List<MediaFile>.urlsForImageType(imageType: String): List<String> {
            return asSequence()
                .filter { mediaFile -> mediaFile.imageType.trim().lowercase() == imageType }
                .map { mediaFile -> mediaFile.url.trim() }
                .filter { url -> url.isNotEmpty() }
                .toList()
        }

        /**
         * Returns the trimmed URL of the first tagged file whose URL is not blank. It returns null
         * when there is none, and callers then fall back to a position in trimmedUrls.
         */
        private fun List<MediaFile>.urlForImageType(imageType: String): String? {
            return asSequence()
                .filter { mediaFile -> mediaFile.url.trim().isNotEmpty() }
                .firstOrNull { mediaFile -> mediaFile.imageType.trim().lowercase() == imageType }
                ?.url
                ?.trim()
        }

        /**
         * Takes the first non-blank URL for each of first_image and last_image, in any order.
         * Example: last_image "b" listed before first_image "a" gives ["a", "b"] with START_END.
         * Only one of them gives ONLY_START or ONLY_END. Neither gives all trimmed URLs and a null
         * mode.
         */
        internal fun resolveMovieMakerRemakePayload(inputFiles: List<MediaFile>): MovieMakerRemakePayload {
            val firstImageUrl = inputFiles
                .filter { mediaFile -> mediaFile.imageType.trim().lowercase() == "first_image" }
                .map { mediaFile -> mediaFile.url.trim() }
                .firstOrNull { it.isNotEmpty() }
            val lastImageUrl = inputFiles
                .filter { mediaFile -> mediaFile.imageType.trim().lowercase() == "last_image" }
                .map { mediaFile -> mediaFile.url.trim() }
                .firstOrNull { it.isNotEmpty() }

            return when {
                firstImageUrl != null && lastImageUrl != null -> MovieMakerRemakePayload(
                    inputFileUrls = listOf(firstImageUrl, lastImageUrl),
                    remakeFrameMode = "START_END"
                )
                firstImageUrl != null -> MovieMakerRemakePayload(
                    inputFileUrls = listOf(firstImageUrl),
                    remakeFrameMode = "ONLY_START"
                )
                lastImageUrl != null -> MovieMakerRemakePayload(
                    inputFileUrls = listOf(lastImageUrl),
                    remakeFrameMode = "ONLY_END"
                )
                else -> MovieMakerRemakePayload(
                    inputFileUrls = inputFiles.trimmedUrls(),
                    remakeFrameMode = null
                )
            }
        }

        /**
         * Each file is matched by tag first and by media type second. A file chosen by tag is used
         * even when its URL is blank, and then the resulting URL is empty.
         */
        internal fun resolvePhotoDanceRemakePayload(inputFiles: List<MediaFile>): PhotoDanceRemakePayload {
            val referenceImage = inputFiles
                .firstOrNull { mediaFile -> mediaFile.imageType.trim().lowercase() == "reference_image" }
                ?: inputFiles.firstOrNull { mediaFile -> isImageInput(mediaFile) }
            val danceVideo = inputFiles
                .firstOrNull { mediaFile -> mediaFile.imageType.trim().lowercase() == "dance_video" }
                ?: inputFiles.firstOrNull { mediaFile -> isVideoInput(mediaFile) }

            return PhotoDanceRemakePayload(
                referenceImageUrl = referenceImage?.url?.trim().orEmpty(),
                danceVideoUrl = danceVideo?.url?.trim().orEmpty(),
                danceVideoCoverUrl = danceVideo?.coverUrl?.trim().orEmpty(),
                danceVideoMimeType = danceVideo?.mimeType?.trim().orEmpty(),
                danceVideoWidth = danceVideo?.width ?: 0,
                danceVideoHeight = danceVideo?.height ?: 0,
                danceVideoDurationMs = danceVideo?.duration ?: 0L
            )
        }

        /**
         * Each slot prefers its tag and otherwise falls back to its position among all non-blank
         * URLs, tagged or not. Example: untagged ["u", "h"] gives reference "u", hairstyle "h" and
         * hair color "". With [hairstyle "h", untagged "u"], the reference falls back to urls[0],
         * which is "h".
         */
        internal fun resolveHairstyleStudioRemakePayload(inputFiles: List<MediaFile>): HairstyleStudioRemakePayload {
            val urls = inputFiles.trimmedUrls()
            return HairstyleStudioRemakePayload(
                referenceImageUrl = inputFiles.urlForImageType(IMAGE_TYPE_USER_PHOTO)
                    ?: urls.getOrNull(0).orEmpty(),
                hairstyleImageUrl = inputFiles.urlForImageType(IMAGE_TYPE_HAIRSTYLE)
                    ?: urls.getOrNull(1).orEmpty(),
                hairColorImageUrl = inputFiles.urlForImageType(IMAGE_TYPE_HAIRCOLOR)
                    ?: urls.getOrNull(2).orEmpty()
            )
        }

        internal fun resolveDressingRoomRemakePayload(inputFiles: List<MediaFile>): DressingRoomRemakePayload {
            val urls = inputFiles.trimmedUrls()
            // Clothes come from files tagged cloth. If there are none, every non-blank URL after
            // the first is used. Example: untagged ["p", "c1", "c2"] gives reference "p" and
            // clothes ["c1", "c2"].
            val clothesImageUrls = inputFiles.urlsForImageType(IMAGE_TYPE_CLOTH)
                .ifEmpty { urls.drop(1) }
            return DressingRoomRemakePayload(
                referenceImageUrl = inputFiles.urlForImageType(IMAGE_TYPE_USER_PHOTO)
                    ?: urls.getOrNull(0).orEmpty(),
                clothesImageUrls = clothesImageUrls
            )
        }

        internal fun resolveAiMakeupRemakePayload(
            inputFiles: List<MediaFile>,
            prompts: String?
        ): AiMakeupRemakePayload {
            val urls = inputFiles.trimmedUrls()
            val referenceImageUrl = inputFiles.urlForImageType(IMAGE_TYPE_USER_PHOTO)
                ?: urls.getOrNull(0).orEmpty()
            val makeupImageUrl = inputFiles.urlForImageType(IMAGE_TYPE_MAKEUP)
                ?: urls.getOrNull(1).orEmpty()
            // Example: a user_photo "p", no makeup tag, only one URL and the prompt "soft glam"
            // give true. Adding a second URL "m" makes makeupImageUrl "m", which gives false. A
            // blank prompt, or a prompt equal to the single fixed prompt string compared below,
            // also gives false.
            val useAiSuggestions = referenceImageUrl.isNotEmpty() &&
                makeupImageUrl.isEmpty() &&
                prompts.orEmpty().trim().isNotEmpty() &&
                prompts.orEmpty().trim() != "图1的人物主体面部妆容完全参考图2的面部妆容生成，其他部分保持图1不变"

            return AiMakeupRemakePayload(
                referenceImageUrl = referenceImageUrl,
                makeupImageUrl = makeupImageUrl,
                useAiSuggestions = useAiSuggestions
            )
        }
    }
}
