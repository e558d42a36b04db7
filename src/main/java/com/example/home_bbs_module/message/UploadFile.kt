/*
 * Carries a list of java.io.File objects in one mutable property.
 */
package com.example.home_bbs_module.message

import java.io.File

class UploadFile(
    var files: List<File>
)
