/*
 * Runs enrolment requests that return a TuiEnrolment. Subclasses assign `call`, then callEnqueue
 * sends it asynchronously. A 200 response passes the body to the listener. Other status codes, and
 * transport failures, go to the inherited error handlers along with a string resource id. The
 * nested builder writes the listener and the enrolment onto `objeto`, and onCancel cancels
 * whichever call was assigned.
 */
package es.seldatro.android.enrolment.network.task

import es.seldatro.android.enrolment.R
import es.seldatro.android.enrolment.network.objects.TuiEnrolment
import es.seldatro.android.tui.network.task.LoggedTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class TuiEnrolmentBaseTask : EnrolmentLoggedTask() {
    protected var call: Call<TuiEnrolment>? = null
    private var listener: ISetEnrolmentListener? = null
    protected var tuiEnrolment : TuiEnrolment? = null

    override fun onCancel() {
        call?.cancel()
    }

    override fun getListener(): BaseListener? {
        return this.listener
    }

    /**
     * The same idStringForError goes to both error paths. If `call` is still null, nothing is sent
     * and the listener never hears back.
     */
    protected fun callEnqueue(idStringForError : Int = R.string.unexpected_error_enrolment){

        call?.enqueue(object : Callback<TuiEnrolment> {
            override fun onResponse(call: Call<TuiEnrolment>, response: Response<TuiEnrolment>) {
                // Only exactly 200 counts as success, so a 201 or 204 goes to
                // procesarErrorRecibido. A null body is passed on as is.
                if (response.code() == 200){
                    listener?.onSetEnrollmentCompleted(response.body())
                } else {
                    procesarErrorRecibido(response,idStringForError)
                }
            }

            override fun onFailure(call: Call<TuiEnrolment>, t: Throwable) {
                notificarErrorEnPeticion(call, t,idStringForError)
            }
        })

    }

    abstract class TuiEnrolmentBaseBuilder : BaseBuilder<TuiEnrolmentBaseTask, TuiEnrolmentBaseBuilder>() {

        fun listener (listener : ISetEnrolmentListener?) : TuiEnrolmentBaseBuilder {
            // If objeto is null, the listener is dropped without notice, but the builder is still
            // returned for chaining.
            objeto?.listener = listener
            return this
        }

        fun tuiEnrolment (tuiEnrolment: TuiEnrolment?): TuiEnrolmentBaseBuilder{
            objeto?.tuiEnrolment = tuiEnrolment
            return this
        }

        override fun self(): TuiEnrolmentBaseBuilder {
            return this
        }

    }

}
