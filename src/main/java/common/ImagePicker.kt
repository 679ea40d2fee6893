package common

/** The doubt screens' image picker, under the name the answer screen imports. */
typealias ImagePicker = com.dornerio.tbapp.doubt.imagepicker.ImagePicker
