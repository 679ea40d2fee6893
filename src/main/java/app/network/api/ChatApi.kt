/*
 * Declares Retrofit endpoints for a chat room: its info, reporting a message, loading replay
 * messages either from a full URL or by room id with time and fill parameters, and looking up
 * members. All but fetchMembers are suspend functions that return the parsed body and throw on a
 * non-2xx reply. fetchMembers returns an RxJava Single instead, so its request starts only when
 * the Single is subscribed.
 */
package app.network.api

import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.videoModule.chats.models.server.offlineReplay.chatRoomInfo.ChatRoomInfoResponse
import com.dornerio.tbapp.models.ixbeVex.model.MembersResponse
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayChatResponse
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import retrofit2.http.*

import java.util.ArrayList

interface ChatApi {


    @GET("api/v1/chat/info/{groupID}")
    suspend fun getChatRoomInfo(@Path("groupID") groupID: String)
            : ChatRoomInfoResponse


    /**
     * All four values travel as query parameters, and the POST carries no body.
     */
    @POST("api/v1/chat/report-messages")
    suspend fun reportChatMessage(
        @Query("chatMsgId") messageID: String,
        @Query("eventId") eventID: String,
        @Query("reportedUserId") reportedUserID: String,
        @Query("report") reportType: String
    )
            : CommonResponseWithMessageOnly


    @GET
    suspend fun getReplayMessagesFromUrl(@Url chatUrl: String)
            : ArrayList<ReplayMessage>


    /**
     * Every query parameter has a non-null default, so each one is still sent when the caller
     * leaves it out. For example, preFill always goes out as preFill=0 unless the caller sets it.
     */
    @GET("api/v1/chat/messages/{roomID}")
    suspend fun getReplayMessages(@Path("roomID") roomId: String,
                                  @Query("videoTime") videoTime: String = "",
                                  @Query("preFill") preFill: Int = 0,
                                  @Query("postFill") postFill: String = "",
                                  @Query("start") start: String = "",
                                  @Query("end") end: String = "")
            : ReplayChatResponse



    @GET("api/v1/students/fetchusers")
    fun fetchMembers(
        @Query("students") students : String,
        @Query("admins") admins : String
    ): io.reactivex.Single<MembersResponse>
}
