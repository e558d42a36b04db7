package com.example.home_bbs_module.bean

import kotlinx.serialization.Serializable

/**
 * Empty answer of the requests whose body is not read.
 */
@Serializable
class nBean
