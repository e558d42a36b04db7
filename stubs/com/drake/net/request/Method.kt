// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): the HTTP methods.
package com.drake.net.request

enum class Method { GET, POST, PUT, DELETE, HEAD, PATCH, OPTIONS, TRACE }
