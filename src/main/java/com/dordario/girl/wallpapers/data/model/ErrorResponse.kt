/*
 * IOException that carries a mutable code plus cause, message, online flag and url;
 * setResponseCode changes the code and returns the same instance for chaining.
 */
package com.dordario.girl.wallpapers.data.model

data class ErrorResponse(
    var code: Int,
    override val cause: Throwable?,
    override val message: String?,
    val isOnline: Boolean = true,
    val url: String? = null
) : java.io.IOException() {

    fun setResponseCode(code: Int): ErrorResponse {
        this.code = code
        return this
    }
}
