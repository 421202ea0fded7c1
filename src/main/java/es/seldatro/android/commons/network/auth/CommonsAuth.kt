/*
 * Holds three process-wide, nullable slots for the shared authentication pieces: a task runner, a
 * callback-based task runner and a session helper. Each slot stays null until its setter runs, so
 * every caller must handle null; @JvmStatic lets Java call these accessors as static methods.
 */
package es.seldatro.android.commons.network.auth

import es.seldatro.android.commons.network.helpers.ISessionHelper

/**
 * The authentication pieces that the modules share, registered by whoever initialises them.
 */
object CommonsAuth {
    private var authTask: IAuthTask? = null
    private var authAsyncTask: IAuthAsyncTask? = null
    private var authSessionHelper: ISessionHelper? = null

    @JvmStatic
    fun getAuthTask(): IAuthTask? = authTask

    @JvmStatic
    fun setAuthTask(authTask: IAuthTask?) {
        this.authTask = authTask
    }

    @JvmStatic
    fun getAuthAsyncTask(): IAuthAsyncTask? = authAsyncTask

    @JvmStatic
    fun setAuthAsyncTask(authAsyncTask: IAuthAsyncTask?) {
        this.authAsyncTask = authAsyncTask
    }

    @JvmStatic
    fun getAuthSessionHelper(): ISessionHelper? = authSessionHelper

    @JvmStatic
    fun setAuthSessionHelper(authSessionHelper: ISessionHelper?) {
        this.authSessionHelper = authSessionHelper
    }
}
