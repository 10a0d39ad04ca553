/*
 * Holds one media item's id, content URI, classification result and store metadata, and derives
 * its album name, source directory, image or video kind and aspect ratio from those fields.
 * Parceling is written by hand: writeToParcel emits the fields in a fixed sequence and
 * Creator.createFromParcel reads them back in that same sequence, so adding or reordering a field
 * means editing both. The category crosses the parcel as its enum name.
 */
package com.zaldavo.goglowai.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Photo(
    val id: String,
    val uri: Uri,
    val category: PhotoCategory = PhotoCategory.UNKNOWN,
    val confidence: Float = 0f,
    
    // 메타데이터 필드
    val name: String = "",
    val bucketName: String = "",
    val dateTaken: Long = 0L,
    val dateAdded: Long = 0L,
    val relativePath: String = "",
    val mimeType: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val duration: Long = 0L,
    val bucketId: Long = 0L,
    val isFromCloud: Boolean = false,
    val coverUrl: String = ""
) : Parcelable {
    
    // 편의 메소드들
    val albumName: String
        get() = if (relativePath.startsWith("Pictures/")) {
            // Takes the first folder below Pictures/, so Pictures/Trips/Day1/ gives Trips; a bare
            // Pictures/ leaves an empty name and falls back to bucketName.
            relativePath.substringAfter("Pictures/").substringBefore("/").takeIf { it.isNotEmpty() } ?: bucketName
        } else {
            bucketName
        }
    
    val isFromCameraDirectory: Boolean
        get() = relativePath.startsWith("DCIM/")
    
    val isFromPicturesDirectory: Boolean
        get() = relativePath.startsWith("Pictures/")
    
    val isImage: Boolean
        get() = mimeType.startsWith("image/")
        
    val isVideo: Boolean
        get() = mimeType.startsWith("video/")
    
    /**
     * Width over height, so 1920x1080 gives about 1.78; if either side is zero or negative it
     * returns 1, which avoids dividing by zero.
     */
    val aspectRatio: Float
        get() = if (width > 0 && height > 0) width.toFloat() / height else 1f
    
    override fun describeContents(): Int = 0
    
    class Creator : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo {
            // Arguments are read by position in exactly the order writeToParcel writes them; a
            // category name that is not in PhotoCategory makes valueOf throw.
            return Photo(
                parcel.readString()!!,
                parcel.readParcelable<Uri>(Photo::class.java.classLoader)!!,
                PhotoCategory.valueOf(parcel.readString()!!),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Photo?> {
            return arrayOfNulls(size)
        }
    }
    
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(uri, flags)
        parcel.writeString(category.name)
        parcel.writeFloat(confidence)
        parcel.writeString(name)
        parcel.writeString(bucketName)
        parcel.writeLong(dateTaken)
        parcel.writeLong(dateAdded)
        parcel.writeString(relativePath)
        parcel.writeString(mimeType)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeLong(duration)
        parcel.writeLong(bucketId)
        // Written as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (isFromCloud) 1 else 0)
        parcel.writeString(coverUrl)
    }
}
