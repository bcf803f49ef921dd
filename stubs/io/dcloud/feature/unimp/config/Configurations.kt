// Stand-ins for the uni-MP runtime's (io.dcloud) open and release options.
package io.dcloud.feature.unimp.config

class UniMPOpenConfiguration {
    val extraData = HashMap<String, Any?>()
    var path: String? = null
}

class UniMPReleaseConfiguration {
    var wgtPath: String? = null
    var password: String? = null
}
