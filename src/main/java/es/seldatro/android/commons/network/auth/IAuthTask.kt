/*
 * Contract for running a suspending block and returning its typed result.
 */
package es.seldatro.android.commons.network.auth

interface IAuthTask{
    suspend fun <T>execute(func: suspend () -> T): T
}
