/*
 * Draws a square camera tile for a photo picker; tapping it starts the system image-capture
 * activity and turns the saved image into a Photo. On a tap, the strategy's primaryStrategy
 * creates an output URI, which is stored in currentImageUri before the capture intent is launched.
 * The launcher's result callback reads that same URI back, loads it through
 * primaryStrategy.loadResult, builds a Photo and passes it to either the preview callback or the
 * selection callback. On a cancelled capture, or an exception while handling the result, the URI
 * is passed to the strategy's onCaptureCanceled instead. currentImageUri is the only state the tap
 * path and the result path share, so it must be set before launch.
 */
package com.zaldavo.goglowai.ui.screens.components

import app.media.debounceClickable
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import camera.capture.FileProviderStrategy
import camera.capture.SmartCameraStrategy
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoCategory
import com.zaldavo.goglowai.data.PhotoRepository
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.theme.cameraItemColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import kotlinx.coroutines.launch
import logging.DebugFlags as DebugLog

/**
 * canSelectMore is checked again on every tap, and its default lets every tap through. A non-null
 * onPhotoPreview takes the place of onPhotoSelected for captured photos. repository is only used
 * to trigger a refresh after a successful capture.
 */
@Composable
fun CameraItem(
    category: PhotoCategory,
    onPhotoSelected: (Photo) -> Unit,
    onPhotoPreview: ((Photo) -> Unit)? = null,
    repository: PhotoRepository? = null,
    modifier: Modifier = Modifier,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    canSelectMore: () -> Boolean = { true }
) {
    val context = LocalContext.current
    // Coroutines launched in this scope are cancelled when CameraItem leaves the composition,
    // including pending result loading.
    val coroutineScope = rememberCoroutineScope()
    
    // 保存当前图片URI
    var currentImageUri by rememberSaveable { mutableStateOf<Uri?>(null) }
    
    // 检查设备是否有相机应用
    val hasCamera = remember {
        // remember has no keys, so this check runs once while the item stays composed; a camera
        // app installed later is not noticed until the item is recreated.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val resolveInfo = intent.resolveActivity(context.packageManager)
        resolveInfo != null
    }
    
    // 创建图片策略
    val photoStrategy = remember {
        // The authority passed is the package name plus ".fileprovider", so for a package a.b it
        // is a.b.fileprovider. Creating and loading go through primaryStrategy, while cleanup goes
        // through the outer strategy.
        SmartCameraStrategy(
            primaryStrategy = FileProviderStrategy(context.packageName + ".fileprovider")
        )
    }

    
    // 相机启动器
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
         DebugLog.d { "Camera result: ${result.resultCode}" }
         // Only RESULT_OK loads the image; every other code, RESULT_CANCELED included, takes the
         // cleanup branch.
         if (result.resultCode == Activity.RESULT_OK) {
            // 拍照成功，加载图片结果
            val imageUri = currentImageUri
            // A null here means no URI was stored before this result arrived, so there is nothing
            // to load and only a warning is logged.
            if (imageUri != null) {
                 DebugLog.d { "Processing camera result for URI: $imageUri" }
                coroutineScope.launch {
                                         try {
                         // A null result is only logged: no Photo is delivered and no cleanup runs
                         // for that URI.
                         val photoResult = photoStrategy.primaryStrategy.loadResult(context, imageUri)
                        if (photoResult != null) {
                             DebugLog.d { "Camera result loaded successfully: $photoResult" }
                            // The id, URI and display name come from the loaded result, and the
                            // category is this item's own.
                            val photo = Photo(
                                id = photoResult.id,
                                category = category,
                                uri = photoResult.uri,
                                name = photoResult.displayName
                            )
                            
                                                         // 拍照成功后刷新照片列表，以显示新拍摄的照片
                             repository?.let { repo ->
                                  DebugLog.d { "刷新照片列表以显示新拍摄的照片" }
                                 // The refresh runs in its own coroutine, so the preview or
                                 // selection below does not wait for it to finish.
                                 coroutineScope.launch {
                                     repo.refreshPhotos()
                                 }
                             }
                             
                             // Exactly one callback receives the photo, and preview wins whenever
                             // it was supplied.
                             if (onPhotoPreview != null) {
                                  DebugLog.d { "Opening camera photo preview" }
                                 onPhotoPreview(photo)
                             } else {
                                  DebugLog.d { "Selecting camera photo directly" }
                                 onPhotoSelected(photo)
                             }
                         } else {
                              DebugLog.e { "Failed to load camera result" }
                         }
                    } catch (e: Exception) {
                          // The callbacks above run inside this try block, so an exception thrown
                          // by them also leads to onCaptureCanceled for the URI.
                          DebugLog.e("MiraLog", e) { "Error processing camera result" }
                        photoStrategy.onCaptureCanceled(context, imageUri)
                    }
                }
            } else {
                 DebugLog.w { "Current image URI is null" }
            }
        } else {
             DebugLog.d { "Camera cancelled, result code: ${result.resultCode}" }
            // 拍照失败或取消
            currentImageUri?.let { uri ->
                coroutineScope.launch {
                    // currentImageUri is not cleared afterwards; it keeps the old value until the
                    // next tap overwrites it.
                    photoStrategy.onCaptureCanceled(context, uri)
                }
            }
        }
    }
    

    
    Box(
        modifier = modifier
                    .aspectRatio(1f)
                    .debounceClickable {
                        DebugLog.d { "Camera item clicked" }
                        DebugLog.d { "Camera available: $hasCamera" }
                        
                        // 检查是否可以选择更多照片
                        if (!canSelectMore()) {
                            DebugLog.i { "Cannot select more photos, camera disabled" }
                            return@debounceClickable
                        }
                        
                        // 埋点：页面展示-相机
                        analyticsViewModel.logPageShow(page = "图片选择页-相机")
                        
                        // Without a camera app, the tap shows only a short toast and creates no
                        // URI.
                        if (hasCamera) {
                            // 启动相机
                            coroutineScope.launch {
                                try {
                                     DebugLog.d { "Creating image URI..." }
                                    // A null URI stops the flow with an error log, and the camera
                                    // is never started.
                                    val imageUri = photoStrategy.primaryStrategy.createImageUri(context)
                                    if (imageUri != null) {
                                         DebugLog.d { "Image URI created: $imageUri" }
                                        // The result callback gets only a result code, so the URI
                                        // the camera writes to is kept here for the callback to
                                        // read. It is held with rememberSaveable, so it survives
                                        // recreation of the activity and a result arriving after
                                        // that still finds it.
                                        currentImageUri = imageUri // 保存URI
                                        
                                        // EXTRA_OUTPUT tells the camera app where to write the
                                        // image, and the two grant flags let it read and write
                                        // that content URI.
                                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                                            putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                                            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                        }

                                        // 添加额外的参数
                                        val extraParams = photoStrategy.primaryStrategy.extra
                                        // putExtras copies every key in the bundle, so a key that
                                        // matches one set above replaces it.
                                        if (!extraParams.isEmpty()) {
                                            intent.putExtras(extraParams)
                                        }
                                        
                                                                                 DebugLog.d { "Launching camera intent" }
                                        // The capture result is delivered later to the launcher
                                        // callback above, which finds the URI through
                                        // currentImageUri.
                                        cameraLauncher.launch(intent)
                                    } else {
                                         DebugLog.e { "Failed to create image URI" }
                                    }
                                } catch (e: Exception) {
                                     // This catches failures from URI creation or from launching,
                                     // for example when no activity handles the intent; they are
                                     // only logged.
                                     DebugLog.e("MiraLog", e) { "Error launching camera" }
                                }
                            }
                        } else {
                             DebugLog.w { "No camera app available" }
                            // 显示提示或处理无相机应用的情况
                            Toast.makeText(context, "No camera app available", Toast.LENGTH_SHORT).show()
                        }
                    }
            .background(cameraItemColor()) // 相机项使用特殊背景
    ) {


        // 相机图标
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // The icon is white, drawn over the camera background color applied to the Box.
            Icon(
                painter = painterResource(id = R.drawable.ic_camera),
                contentDescription = "拍照",
                modifier = Modifier.size(48.dp),
                tint = PureWhite
            )
        }
    }
}
