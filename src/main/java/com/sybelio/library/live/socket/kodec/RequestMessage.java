/*
 * Defines RequestMessage, the request envelope, and the request payload messages nested in it.
 * Each is an immutable Wire Message with a mutable Builder and a private ProtoAdapter. To send,
 * callers fill a Builder, call build(), and the shared ADAPTER writes the bytes. Received bytes
 * take the reverse path: ADAPTER.decode walks the tags into a fresh Builder and builds the
 * message. Each message keeps tags it does not recognise as raw unknownFields bytes, so they
 * survive a decode-then-encode round trip; redact() returns a copy with those bytes dropped that
 * also recurses into nested messages. Nothing here limits the envelope to one payload: every
 * non-null payload field is written.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Body of a RequestPackage (its logical_frame): the session token plus the payload of the request
 * the CommunicationFrame msg_type names. Requests such as GET_PPT_INFO_REQ or RE_JOIN_REQ carry the
 * token only.
 */
public final class RequestMessage extends Message<RequestMessage, RequestMessage.Builder> {
  public static final ProtoAdapter<RequestMessage> ADAPTER = new ProtoAdapter_RequestMessage();

  /**
   * Fixed serialization id for the Serializable Message base. Changing it makes instances
   * serialized before the change unreadable.
   */
  private static final long serialVersionUID = 0L;

  /**
   * The value a reader should assume when no token is present. The adapter never writes it in
   * place of null: a null token produces no bytes at all, while an empty string still costs 2
   * bytes (a 1-byte key plus a zero length).
   */
  public static final String DEFAULT_TOKEN = "";

  /**
   * Session token from JOIN_ROOM_RES; unset on the first join.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token;

  /**
   * Tags 2 to 21 each carry one request payload as a nested, length-delimited message. Only the
   * tag numbers go on the wire, not the Java names. Renumbering a field or reusing a number breaks
   * decoding by any peer that still uses the old numbers.
   */
  @WireField(
      tag = 2,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$JoinRoom#ADAPTER"
  )
  public final JoinRoom join_room;

  @WireField(
      tag = 3,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$JoinRtcRoom#ADAPTER"
  )
  public final JoinRtcRoom join_rtc_room;

  /**
   * Chat is encoded through its own ADAPTER, as named in the annotation. This class only nests its
   * bytes under tag 4 and does not look inside them.
   */
  @WireField(
      tag = 4,
      adapter = "com.sybelio.library.live.socket.kodec.Chat#ADAPTER"
  )
  public final Chat chat;

  @WireField(
      tag = 5,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$GetForbidList#ADAPTER"
  )
  public final GetForbidList get_forbid_list;

  @WireField(
      tag = 6,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$GetPencilList#ADAPTER"
  )
  public final GetPencilList get_pencil_list;

  /**
   * The Java field and setter are named submit_contest while the type is ContestSubmit. Builder
   * code must use the field name, as decode does.
   */
  @WireField(
      tag = 7,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$ContestSubmit#ADAPTER"
  )
  public final ContestSubmit submit_contest;

  @WireField(
      tag = 8,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$RewardReport#ADAPTER"
  )
  public final RewardReport reward_report;

  @WireField(
      tag = 9,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$VoteSubmit#ADAPTER"
  )
  public final VoteSubmit submit_vote;

  @WireField(
      tag = 10,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$GetChatRecord#ADAPTER"
  )
  public final GetChatRecord get_chat_record;

  @WireField(
      tag = 11,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$GetLiveConfig#ADAPTER"
  )
  public final GetLiveConfig get_live_config;

  @WireField(
      tag = 12,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$NoticeQuery#ADAPTER"
  )
  public final NoticeQuery notice_query;

  /**
   * VoiceReadReport, like Chat, RtcHandsUp and Pencil, is reached only through its ADAPTER.
   * redact() recurses into it with that same adapter.
   */
  @WireField(
      tag = 13,
      adapter = "com.sybelio.library.live.socket.kodec.VoiceReadReport#ADAPTER"
  )
  public final VoiceReadReport voice_read_report;

  @WireField(
      tag = 14,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$ReadSentenceSubmit#ADAPTER"
  )
  public final ReadSentenceSubmit read_sentence_submit;

  @WireField(
      tag = 15,
      adapter = "com.sybelio.library.live.socket.kodec.RtcHandsUp#ADAPTER"
  )
  public final RtcHandsUp rtc_hands_up;

  /**
   * From tag 16 on, the field key no longer fits in one varint byte, because (16 << 3) | 2 = 130
   * exceeds 127. So pencil and every later payload pays one more byte of key than the tag 2 to 15
   * payloads.
   */
  @WireField(
      tag = 16,
      adapter = "com.sybelio.library.live.socket.kodec.Pencil#ADAPTER"
  )
  public final Pencil pencil;

  @WireField(
      tag = 17,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$QuestionnaireAnswerReq#ADAPTER"
  )
  public final QuestionnaireAnswerReq questionnaire_answer_req;

  /**
   * The fields from tag 17 on carry a _req suffix that their types lack, for example
   * special_award_report_req holds a SpecialAwardReport. The Builder setters follow the field
   * names.
   */
  @WireField(
      tag = 18,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$SpecialAwardReport#ADAPTER"
  )
  public final SpecialAwardReport special_award_report_req;

  @WireField(
      tag = 19,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$PublicClassHandsUp#ADAPTER"
  )
  public final PublicClassHandsUp public_class_hands_up_req;

  @WireField(
      tag = 20,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$PublicClassUserStageUp#ADAPTER"
  )
  public final PublicClassUserStageUp public_class_user_stage_up_req;

  @WireField(
      tag = 21,
      adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$QueryAsistantStageStatus#ADAPTER"
  )
  public final QueryAsistantStageStatus query_asistant_stage_status_req;

  /**
   * Public so that Builder.build() and the adapter can create instances. It copies the builder's
   * references as they are, so a later change to a builder field, such as assigning a new chat,
   * does not reach a message already built.
   */
  public RequestMessage(Builder builder, ByteString unknownFields) {
    // Passing ADAPTER here lets the Message base class encode this instance and compute its size
    // without the caller naming the adapter.
    super(ADAPTER, unknownFields);
    this.token = builder.token;
    this.join_room = builder.join_room;
    this.join_rtc_room = builder.join_rtc_room;
    this.chat = builder.chat;
    this.get_forbid_list = builder.get_forbid_list;
    this.get_pencil_list = builder.get_pencil_list;
    this.submit_contest = builder.submit_contest;
    this.reward_report = builder.reward_report;
    this.submit_vote = builder.submit_vote;
    this.get_chat_record = builder.get_chat_record;
    this.get_live_config = builder.get_live_config;
    this.notice_query = builder.notice_query;
    this.voice_read_report = builder.voice_read_report;
    this.read_sentence_submit = builder.read_sentence_submit;
    this.rtc_hands_up = builder.rtc_hands_up;
    this.pencil = builder.pencil;
    this.questionnaire_answer_req = builder.questionnaire_answer_req;
    this.special_award_report_req = builder.special_award_report_req;
    this.public_class_hands_up_req = builder.public_class_hands_up_req;
    this.public_class_user_stage_up_req = builder.public_class_user_stage_up_req;
    this.query_asistant_stage_status_req = builder.query_asistant_stage_status_req;
  }

  /**
   * The exact inverse of the constructor. It lets a caller change one field of an immutable
   * message via newBuilder().x(...).build(). redact() relies on it to get a starting copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.token = token;
    builder.join_room = join_room;
    builder.join_rtc_room = join_rtc_room;
    builder.chat = chat;
    builder.get_forbid_list = get_forbid_list;
    builder.get_pencil_list = get_pencil_list;
    builder.submit_contest = submit_contest;
    builder.reward_report = reward_report;
    builder.submit_vote = submit_vote;
    builder.get_chat_record = get_chat_record;
    builder.get_live_config = get_live_config;
    builder.notice_query = notice_query;
    builder.voice_read_report = voice_read_report;
    builder.read_sentence_submit = read_sentence_submit;
    builder.rtc_hands_up = rtc_hands_up;
    builder.pencil = pencil;
    builder.questionnaire_answer_req = questionnaire_answer_req;
    builder.special_award_report_req = special_award_report_req;
    builder.public_class_hands_up_req = public_class_hands_up_req;
    builder.public_class_user_stage_up_req = public_class_user_stage_up_req;
    builder.query_asistant_stage_status_req = query_asistant_stage_status_req;
    // Without this line, newBuilder().build() would silently drop any tags this code does not
    // recognise. A forwarded message would then lose data that the peer had sent.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only if their unknownFields bytes are equal and every field matches
   * under null-safe Internal.equals. For example, two envelopes with the same token and the same
   * join_room, where one also carries an unrecognised tag 30, compare unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // instanceof is false for null, so equals(null) returns false without a separate null check.
    if (!(other instanceof RequestMessage)) return false;
    RequestMessage o = (RequestMessage) other;
    // unknownFields is compared first. It is a single ByteString comparison, so it can stop the
    // chain early before the 21 field comparisons.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(token, o.token)
        && Internal.equals(join_room, o.join_room)
        && Internal.equals(join_rtc_room, o.join_rtc_room)
        && Internal.equals(chat, o.chat)
        && Internal.equals(get_forbid_list, o.get_forbid_list)
        && Internal.equals(get_pencil_list, o.get_pencil_list)
        && Internal.equals(submit_contest, o.submit_contest)
        && Internal.equals(reward_report, o.reward_report)
        && Internal.equals(submit_vote, o.submit_vote)
        && Internal.equals(get_chat_record, o.get_chat_record)
        && Internal.equals(get_live_config, o.get_live_config)
        && Internal.equals(notice_query, o.notice_query)
        && Internal.equals(voice_read_report, o.voice_read_report)
        && Internal.equals(read_sentence_submit, o.read_sentence_submit)
        && Internal.equals(rtc_hands_up, o.rtc_hands_up)
        && Internal.equals(pencil, o.pencil)
        && Internal.equals(questionnaire_answer_req, o.questionnaire_answer_req)
        && Internal.equals(special_award_report_req, o.special_award_report_req)
        && Internal.equals(public_class_hands_up_req, o.public_class_hands_up_req)
        && Internal.equals(public_class_user_stage_up_req, o.public_class_user_stage_up_req)
        && Internal.equals(query_asistant_stage_status_req, o.query_asistant_stage_status_req);
  }

  /**
   * Computes the hash once and caches it in the base class's hashCode field, where 0 means "not
   * yet computed". It folds fields in tag order as result*37 + fieldHash, and a null field adds 0
   * but still multiplies. With unknown-fields hash U, token hash T and all else null, the result
   * is U*37^21 + T*37^20 in wrapping int arithmetic.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode;
    // A message whose hash really comes out as 0 cannot be told apart from an uncached one. It is
    // recomputed on every call, and the value returned is the same each time.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (join_room != null ? join_room.hashCode() : 0);
      result = result * 37 + (join_rtc_room != null ? join_rtc_room.hashCode() : 0);
      result = result * 37 + (chat != null ? chat.hashCode() : 0);
      result = result * 37 + (get_forbid_list != null ? get_forbid_list.hashCode() : 0);
      result = result * 37 + (get_pencil_list != null ? get_pencil_list.hashCode() : 0);
      result = result * 37 + (submit_contest != null ? submit_contest.hashCode() : 0);
      result = result * 37 + (reward_report != null ? reward_report.hashCode() : 0);
      result = result * 37 + (submit_vote != null ? submit_vote.hashCode() : 0);
      result = result * 37 + (get_chat_record != null ? get_chat_record.hashCode() : 0);
      result = result * 37 + (get_live_config != null ? get_live_config.hashCode() : 0);
      result = result * 37 + (notice_query != null ? notice_query.hashCode() : 0);
      result = result * 37 + (voice_read_report != null ? voice_read_report.hashCode() : 0);
      result = result * 37 + (read_sentence_submit != null ? read_sentence_submit.hashCode() : 0);
      result = result * 37 + (rtc_hands_up != null ? rtc_hands_up.hashCode() : 0);
      result = result * 37 + (pencil != null ? pencil.hashCode() : 0);
      result = result * 37 + (questionnaire_answer_req != null ? questionnaire_answer_req.hashCode() : 0);
      result = result * 37 + (special_award_report_req != null ? special_award_report_req.hashCode() : 0);
      result = result * 37 + (public_class_hands_up_req != null ? public_class_hands_up_req.hashCode() : 0);
      result = result * 37 + (public_class_user_stage_up_req != null ? public_class_user_stage_up_req.hashCode() : 0);
      result = result * 37 + (query_asistant_stage_status_req != null ? query_asistant_stage_status_req.hashCode() : 0);
      // Every field is final, so threads that race here all compute the same number. The plain
      // unsynchronised store can only ever write that one value.
      super.hashCode = result;
    }
    return result;
  }

  /**
   * Each non-null field appends ", name=value". At the end, the first two characters (the leading
   * ", ") are replaced by the class prefix. For example, token "abc" alone gives ", token=abc",
   * which becomes "RequestMessage{token=abc}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The token is printed in full, and redact() leaves it as is too, so logging this string or a
    // redacted copy shows the session token.
    if (token != null) builder.append(", token=").append(token);
    if (join_room != null) builder.append(", join_room=").append(join_room);
    if (join_rtc_room != null) builder.append(", join_rtc_room=").append(join_rtc_room);
    if (chat != null) builder.append(", chat=").append(chat);
    if (get_forbid_list != null) builder.append(", get_forbid_list=").append(get_forbid_list);
    if (get_pencil_list != null) builder.append(", get_pencil_list=").append(get_pencil_list);
    if (submit_contest != null) builder.append(", submit_contest=").append(submit_contest);
    if (reward_report != null) builder.append(", reward_report=").append(reward_report);
    if (submit_vote != null) builder.append(", submit_vote=").append(submit_vote);
    if (get_chat_record != null) builder.append(", get_chat_record=").append(get_chat_record);
    if (get_live_config != null) builder.append(", get_live_config=").append(get_live_config);
    if (notice_query != null) builder.append(", notice_query=").append(notice_query);
    if (voice_read_report != null) builder.append(", voice_read_report=").append(voice_read_report);
    if (read_sentence_submit != null) builder.append(", read_sentence_submit=").append(read_sentence_submit);
    if (rtc_hands_up != null) builder.append(", rtc_hands_up=").append(rtc_hands_up);
    if (pencil != null) builder.append(", pencil=").append(pencil);
    if (questionnaire_answer_req != null) builder.append(", questionnaire_answer_req=").append(questionnaire_answer_req);
    if (special_award_report_req != null) builder.append(", special_award_report_req=").append(special_award_report_req);
    if (public_class_hands_up_req != null) builder.append(", public_class_hands_up_req=").append(public_class_hands_up_req);
    if (public_class_user_stage_up_req != null) builder.append(", public_class_user_stage_up_req=").append(public_class_user_stage_up_req);
    if (query_asistant_stage_status_req != null) builder.append(", query_asistant_stage_status_req=").append(query_asistant_stage_status_req);
    // When no field is set the StringBuilder is empty. StringBuilder.replace clamps the end index
    // to the length, so replace(0, 2, ...) inserts the prefix and the result is "RequestMessage{}"
    // with no exception.
    return builder.replace(0, 2, "RequestMessage{").append('}').toString();
  }

  /**
   * Mutable counterpart used to assemble a RequestMessage. Its fields are public, and newBuilder
   * and redact assign them directly; the setters do the same assignment and return this for
   * chaining. build() does no validation, so any mix of null and set payloads is accepted.
   */
  public static final class Builder extends Message.Builder<RequestMessage, Builder> {
    public String token;

    public JoinRoom join_room;

    public JoinRtcRoom join_rtc_room;

    public Chat chat;

    public GetForbidList get_forbid_list;

    public GetPencilList get_pencil_list;

    public ContestSubmit submit_contest;

    public RewardReport reward_report;

    public VoteSubmit submit_vote;

    public GetChatRecord get_chat_record;

    public GetLiveConfig get_live_config;

    public NoticeQuery notice_query;

    public VoiceReadReport voice_read_report;

    public ReadSentenceSubmit read_sentence_submit;

    public RtcHandsUp rtc_hands_up;

    public Pencil pencil;

    public QuestionnaireAnswerReq questionnaire_answer_req;

    public SpecialAwardReport special_award_report_req;

    public PublicClassHandsUp public_class_hands_up_req;

    public PublicClassUserStageUp public_class_user_stage_up_req;

    public QueryAsistantStageStatus query_asistant_stage_status_req;

    /**
     * Every field starts null. A fresh builder therefore builds a message that encodes to zero
     * bytes, or to just its unknown fields if any were added.
     */
    public Builder() {
    }

    /**
     * Does not check for null; passing null clears the field, and the encoder will then omit tag
     * 1.
     */
    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder join_room(JoinRoom join_room) {
      this.join_room = join_room;
      return this;
    }

    public Builder join_rtc_room(JoinRtcRoom join_rtc_room) {
      this.join_rtc_room = join_rtc_room;
      return this;
    }

    public Builder chat(Chat chat) {
      this.chat = chat;
      return this;
    }

    public Builder get_forbid_list(GetForbidList get_forbid_list) {
      this.get_forbid_list = get_forbid_list;
      return this;
    }

    public Builder get_pencil_list(GetPencilList get_pencil_list) {
      this.get_pencil_list = get_pencil_list;
      return this;
    }

    public Builder submit_contest(ContestSubmit submit_contest) {
      this.submit_contest = submit_contest;
      return this;
    }

    public Builder reward_report(RewardReport reward_report) {
      this.reward_report = reward_report;
      return this;
    }

    public Builder submit_vote(VoteSubmit submit_vote) {
      this.submit_vote = submit_vote;
      return this;
    }

    public Builder get_chat_record(GetChatRecord get_chat_record) {
      this.get_chat_record = get_chat_record;
      return this;
    }

    public Builder get_live_config(GetLiveConfig get_live_config) {
      this.get_live_config = get_live_config;
      return this;
    }

    public Builder notice_query(NoticeQuery notice_query) {
      this.notice_query = notice_query;
      return this;
    }

    public Builder voice_read_report(VoiceReadReport voice_read_report) {
      this.voice_read_report = voice_read_report;
      return this;
    }

    public Builder read_sentence_submit(ReadSentenceSubmit read_sentence_submit) {
      this.read_sentence_submit = read_sentence_submit;
      return this;
    }

    public Builder rtc_hands_up(RtcHandsUp rtc_hands_up) {
      this.rtc_hands_up = rtc_hands_up;
      return this;
    }

    public Builder pencil(Pencil pencil) {
      this.pencil = pencil;
      return this;
    }

    public Builder questionnaire_answer_req(QuestionnaireAnswerReq questionnaire_answer_req) {
      this.questionnaire_answer_req = questionnaire_answer_req;
      return this;
    }

    public Builder special_award_report_req(SpecialAwardReport special_award_report_req) {
      this.special_award_report_req = special_award_report_req;
      return this;
    }

    public Builder public_class_hands_up_req(PublicClassHandsUp public_class_hands_up_req) {
      this.public_class_hands_up_req = public_class_hands_up_req;
      return this;
    }

    public Builder public_class_user_stage_up_req(PublicClassUserStageUp public_class_user_stage_up_req) {
      this.public_class_user_stage_up_req = public_class_user_stage_up_req;
      return this;
    }

    public Builder query_asistant_stage_status_req(QueryAsistantStageStatus query_asistant_stage_status_req) {
      this.query_asistant_stage_status_req = query_asistant_stage_status_req;
      return this;
    }

    /**
     * buildUnknownFields() joins every unknown field added through addUnknownField or
     * addUnknownFields into one ByteString. decode relies on this, because that is where
     * unrecognised tags are collected.
     */
    @Override
    public RequestMessage build() {
      // Hands the builder itself to the constructor rather than 21 separate arguments, unlike the
      // nested messages below.
      return new RequestMessage(this, super.buildUnknownFields());
    }
  }

  /**
   * Encodes and decodes RequestMessage in the protobuf wire format. encodedSize and encode must
   * stay in step field for field. decode builds through the Builder, and redact derives a copy
   * with unknown fields removed.
   */
  private static final class ProtoAdapter_RequestMessage extends ProtoAdapter<RequestMessage> {
    ProtoAdapter_RequestMessage() {
      // LENGTH_DELIMITED is the wire type of any embedded message: when this message is nested, it
      // is written as key, byte length, then body.
      super(FieldEncoding.LENGTH_DELIMITED, RequestMessage.class);
    }

    /**
     * Sums, for each non-null field, the bytes of its key, any length prefix and its body, then
     * adds the raw unknown bytes. It must match encode exactly, because a nested message's length
     * prefix is written from this number before its body. Example: token "abc" costs 1 + 1 + 3 = 5
     * bytes. A join_room whose only field is nickname "x" has a 3-byte body, so it costs 1 + 1 + 3
     * = 5 more, and the total is 10.
     */
    @Override
    public int encodedSize(RequestMessage value) {
      // The null checks mirror those in encode: a field left null contributes 0 bytes, while an
      // empty string or a zero number still contributes its key and value.
      return (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) : 0)
          + (value.join_room != null ? JoinRoom.ADAPTER.encodedSizeWithTag(2, value.join_room) : 0)
          + (value.join_rtc_room != null ? JoinRtcRoom.ADAPTER.encodedSizeWithTag(3, value.join_rtc_room) : 0)
          + (value.chat != null ? Chat.ADAPTER.encodedSizeWithTag(4, value.chat) : 0)
          + (value.get_forbid_list != null ? GetForbidList.ADAPTER.encodedSizeWithTag(5, value.get_forbid_list) : 0)
          + (value.get_pencil_list != null ? GetPencilList.ADAPTER.encodedSizeWithTag(6, value.get_pencil_list) : 0)
          + (value.submit_contest != null ? ContestSubmit.ADAPTER.encodedSizeWithTag(7, value.submit_contest) : 0)
          + (value.reward_report != null ? RewardReport.ADAPTER.encodedSizeWithTag(8, value.reward_report) : 0)
          + (value.submit_vote != null ? VoteSubmit.ADAPTER.encodedSizeWithTag(9, value.submit_vote) : 0)
          + (value.get_chat_record != null ? GetChatRecord.ADAPTER.encodedSizeWithTag(10, value.get_chat_record) : 0)
          + (value.get_live_config != null ? GetLiveConfig.ADAPTER.encodedSizeWithTag(11, value.get_live_config) : 0)
          + (value.notice_query != null ? NoticeQuery.ADAPTER.encodedSizeWithTag(12, value.notice_query) : 0)
          + (value.voice_read_report != null ? VoiceReadReport.ADAPTER.encodedSizeWithTag(13, value.voice_read_report) : 0)
          + (value.read_sentence_submit != null ? ReadSentenceSubmit.ADAPTER.encodedSizeWithTag(14, value.read_sentence_submit) : 0)
          + (value.rtc_hands_up != null ? RtcHandsUp.ADAPTER.encodedSizeWithTag(15, value.rtc_hands_up) : 0)
          + (value.pencil != null ? Pencil.ADAPTER.encodedSizeWithTag(16, value.pencil) : 0)
          + (value.questionnaire_answer_req != null ? QuestionnaireAnswerReq.ADAPTER.encodedSizeWithTag(17, value.questionnaire_answer_req) : 0)
          + (value.special_award_report_req != null ? SpecialAwardReport.ADAPTER.encodedSizeWithTag(18, value.special_award_report_req) : 0)
          + (value.public_class_hands_up_req != null ? PublicClassHandsUp.ADAPTER.encodedSizeWithTag(19, value.public_class_hands_up_req) : 0)
          + (value.public_class_user_stage_up_req != null ? PublicClassUserStageUp.ADAPTER.encodedSizeWithTag(20, value.public_class_user_stage_up_req) : 0)
          + (value.query_asistant_stage_status_req != null ? QueryAsistantStageStatus.ADAPTER.encodedSizeWithTag(21, value.query_asistant_stage_status_req) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes the set fields in ascending tag order and the unknown fields last, so the output is
     * deterministic for a given message.
     */
    @Override
    public void encode(ProtoWriter writer, RequestMessage value) throws IOException {
      // The session token always goes first, as tag 1, ahead of whatever payload follows.
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
      if (value.join_room != null) JoinRoom.ADAPTER.encodeWithTag(writer, 2, value.join_room);
      if (value.join_rtc_room != null) JoinRtcRoom.ADAPTER.encodeWithTag(writer, 3, value.join_rtc_room);
      if (value.chat != null) Chat.ADAPTER.encodeWithTag(writer, 4, value.chat);
      if (value.get_forbid_list != null) GetForbidList.ADAPTER.encodeWithTag(writer, 5, value.get_forbid_list);
      if (value.get_pencil_list != null) GetPencilList.ADAPTER.encodeWithTag(writer, 6, value.get_pencil_list);
      if (value.submit_contest != null) ContestSubmit.ADAPTER.encodeWithTag(writer, 7, value.submit_contest);
      if (value.reward_report != null) RewardReport.ADAPTER.encodeWithTag(writer, 8, value.reward_report);
      if (value.submit_vote != null) VoteSubmit.ADAPTER.encodeWithTag(writer, 9, value.submit_vote);
      if (value.get_chat_record != null) GetChatRecord.ADAPTER.encodeWithTag(writer, 10, value.get_chat_record);
      if (value.get_live_config != null) GetLiveConfig.ADAPTER.encodeWithTag(writer, 11, value.get_live_config);
      if (value.notice_query != null) NoticeQuery.ADAPTER.encodeWithTag(writer, 12, value.notice_query);
      if (value.voice_read_report != null) VoiceReadReport.ADAPTER.encodeWithTag(writer, 13, value.voice_read_report);
      if (value.read_sentence_submit != null) ReadSentenceSubmit.ADAPTER.encodeWithTag(writer, 14, value.read_sentence_submit);
      if (value.rtc_hands_up != null) RtcHandsUp.ADAPTER.encodeWithTag(writer, 15, value.rtc_hands_up);
      if (value.pencil != null) Pencil.ADAPTER.encodeWithTag(writer, 16, value.pencil);
      if (value.questionnaire_answer_req != null) QuestionnaireAnswerReq.ADAPTER.encodeWithTag(writer, 17, value.questionnaire_answer_req);
      if (value.special_award_report_req != null) SpecialAwardReport.ADAPTER.encodeWithTag(writer, 18, value.special_award_report_req);
      if (value.public_class_hands_up_req != null) PublicClassHandsUp.ADAPTER.encodeWithTag(writer, 19, value.public_class_hands_up_req);
      if (value.public_class_user_stage_up_req != null) PublicClassUserStageUp.ADAPTER.encodeWithTag(writer, 20, value.public_class_user_stage_up_req);
      if (value.query_asistant_stage_status_req != null) QueryAsistantStageStatus.ADAPTER.encodeWithTag(writer, 21, value.query_asistant_stage_status_req);
      // Unknown fields are appended verbatim after all known ones. If the peer interleaved them, a
      // round trip reorders the bytes, though the decoded values are unchanged.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads fields until the current message ends, routing each known tag to its builder setter
     * and keeping the rest as unknown fields. It then builds the message. Fields may arrive in any
     * order.
     */
    @Override
    public RequestMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local named token is the reader's nesting bookmark returned by beginMessage. It has
      // nothing to do with the session token field, and it must be passed back unchanged to
      // endMessage.
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes of this message are used up. That is what stops the loop
      // at the end of a nested message without reading into the enclosing one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // If a tag appears twice, the setter simply overwrites the field, so the later occurrence
        // wins. Nested payloads are not merged field by field.
        switch (tag) {
          case 1: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.join_room(JoinRoom.ADAPTER.decode(reader)); break;
          case 3: builder.join_rtc_room(JoinRtcRoom.ADAPTER.decode(reader)); break;
          case 4: builder.chat(Chat.ADAPTER.decode(reader)); break;
          case 5: builder.get_forbid_list(GetForbidList.ADAPTER.decode(reader)); break;
          case 6: builder.get_pencil_list(GetPencilList.ADAPTER.decode(reader)); break;
          case 7: builder.submit_contest(ContestSubmit.ADAPTER.decode(reader)); break;
          case 8: builder.reward_report(RewardReport.ADAPTER.decode(reader)); break;
          case 9: builder.submit_vote(VoteSubmit.ADAPTER.decode(reader)); break;
          case 10: builder.get_chat_record(GetChatRecord.ADAPTER.decode(reader)); break;
          case 11: builder.get_live_config(GetLiveConfig.ADAPTER.decode(reader)); break;
          case 12: builder.notice_query(NoticeQuery.ADAPTER.decode(reader)); break;
          case 13: builder.voice_read_report(VoiceReadReport.ADAPTER.decode(reader)); break;
          case 14: builder.read_sentence_submit(ReadSentenceSubmit.ADAPTER.decode(reader)); break;
          case 15: builder.rtc_hands_up(RtcHandsUp.ADAPTER.decode(reader)); break;
          case 16: builder.pencil(Pencil.ADAPTER.decode(reader)); break;
          case 17: builder.questionnaire_answer_req(QuestionnaireAnswerReq.ADAPTER.decode(reader)); break;
          case 18: builder.special_award_report_req(SpecialAwardReport.ADAPTER.decode(reader)); break;
          case 19: builder.public_class_hands_up_req(PublicClassHandsUp.ADAPTER.decode(reader)); break;
          case 20: builder.public_class_user_stage_up_req(PublicClassUserStageUp.ADAPTER.decode(reader)); break;
          case 21: builder.query_asistant_stage_status_req(QueryAsistantStageStatus.ADAPTER.decode(reader)); break;
          // Any tag outside 1 to 21 is kept rather than rejected. This lets a peer add new request
          // types without breaking this decoder, and the bytes go out again on re-encode.
          default: {
            // The wire type of the pending field tells the reader how many bytes to consume: a
            // varint, a fixed 32 or 64 bits, or a length-prefixed block.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter for that wire type reads the value without interpreting it, for
            // example a varint as a Long or a length-delimited block as a ByteString.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Records the tag, wire type and raw value so that buildUnknownFields can reproduce
            // the same bytes later.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pops the limit pushed by beginMessage, so an enclosing decoder resumes right after this
      // message. Every beginMessage must be paired with an endMessage, innermost first.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Starts from a full copy, then replaces each nested payload with its own adapter's redacted
     * copy and drops unknown fields. The token string is not part of any nested message, so it is
     * carried over unchanged.
     */
    @Override
    public RequestMessage redact(RequestMessage value) {
      // newBuilder gives an independent builder, so reassigning its fields below never alters the
      // message passed in.
      Builder builder = value.newBuilder();
      if (builder.join_room != null) builder.join_room = JoinRoom.ADAPTER.redact(builder.join_room);
      if (builder.join_rtc_room != null) builder.join_rtc_room = JoinRtcRoom.ADAPTER.redact(builder.join_rtc_room);
      if (builder.chat != null) builder.chat = Chat.ADAPTER.redact(builder.chat);
      if (builder.get_forbid_list != null) builder.get_forbid_list = GetForbidList.ADAPTER.redact(builder.get_forbid_list);
      if (builder.get_pencil_list != null) builder.get_pencil_list = GetPencilList.ADAPTER.redact(builder.get_pencil_list);
      if (builder.submit_contest != null) builder.submit_contest = ContestSubmit.ADAPTER.redact(builder.submit_contest);
      if (builder.reward_report != null) builder.reward_report = RewardReport.ADAPTER.redact(builder.reward_report);
      if (builder.submit_vote != null) builder.submit_vote = VoteSubmit.ADAPTER.redact(builder.submit_vote);
      if (builder.get_chat_record != null) builder.get_chat_record = GetChatRecord.ADAPTER.redact(builder.get_chat_record);
      if (builder.get_live_config != null) builder.get_live_config = GetLiveConfig.ADAPTER.redact(builder.get_live_config);
      if (builder.notice_query != null) builder.notice_query = NoticeQuery.ADAPTER.redact(builder.notice_query);
      if (builder.voice_read_report != null) builder.voice_read_report = VoiceReadReport.ADAPTER.redact(builder.voice_read_report);
      if (builder.read_sentence_submit != null) builder.read_sentence_submit = ReadSentenceSubmit.ADAPTER.redact(builder.read_sentence_submit);
      if (builder.rtc_hands_up != null) builder.rtc_hands_up = RtcHandsUp.ADAPTER.redact(builder.rtc_hands_up);
      if (builder.pencil != null) builder.pencil = Pencil.ADAPTER.redact(builder.pencil);
      if (builder.questionnaire_answer_req != null) builder.questionnaire_answer_req = QuestionnaireAnswerReq.ADAPTER.redact(builder.questionnaire_answer_req);
      if (builder.special_award_report_req != null) builder.special_award_report_req = SpecialAwardReport.ADAPTER.redact(builder.special_award_report_req);
      if (builder.public_class_hands_up_req != null) builder.public_class_hands_up_req = PublicClassHandsUp.ADAPTER.redact(builder.public_class_hands_up_req);
      if (builder.public_class_user_stage_up_req != null) builder.public_class_user_stage_up_req = PublicClassUserStageUp.ADAPTER.redact(builder.public_class_user_stage_up_req);
      if (builder.query_asistant_stage_status_req != null) builder.query_asistant_stage_status_req = QueryAsistantStageStatus.ADAPTER.redact(builder.query_asistant_stage_status_req);
      // Unknown fields are dropped because their meaning cannot be checked here. This also makes a
      // redacted copy differ from the original under equals whenever unknown bytes were present.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * First login to a live room.
   */
  public static final class JoinRoom extends Message<JoinRoom, JoinRoom.Builder> {
    /**
     * Adapter for JoinRoom. It is named in the join_room field's annotation on the envelope, so
     * this class's binary name and this field name must stay as they are.
     */
    public static final ProtoAdapter<JoinRoom> ADAPTER = new ProtoAdapter_JoinRoom();

    private static final long serialVersionUID = 0L;

    /**
     * Like the other DEFAULT_ constants, this is never substituted for null by the adapter; absent
     * fields are just not written. An empty nickname, unlike a null one, is still written as a key
     * and a zero length.
     */
    public static final String DEFAULT_NICKNAME = "";

    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_AVATAR_URL = "";

    public static final String DEFAULT_LIVE_ID = "";

    /**
     * The default value of 0 and an explicit 0 encode differently here: only null is skipped, so
     * user_type(0) costs 2 bytes (key plus a one-byte varint 0).
     */
    public static final Integer DEFAULT_USER_TYPE = 0;

    public static final Integer DEFAULT_ROOM_INDEX = 0;

    /**
     * Held as a Long because tag 7 is a uint64.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final String DEFAULT_APP_ID = "";

    public static final String DEFAULT_SIGN = "";

    public static final Integer DEFAULT_CLASS_TYPE = 0;

    /**
     * Tags 1 to 10 all fit in a one-byte key, so each set string costs 2 bytes plus its UTF-8
     * length while it stays under 128 bytes.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar_url;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String live_id;

    /**
     * The uint32 is held in a signed Integer. A negative Integer is sent as its 32-bit unsigned
     * pattern in a 5-byte varint. On decode, values above Integer.MAX_VALUE come back negative.
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    /**
     * Also a uint32. Small values such as 0 to 127 take one varint byte, and 128 to 16383 take
     * two.
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer room_index;

    /**
     * A uint64 held in a signed Long. Its varint takes ceil(bits / 7) bytes, so a value of 2^42
     * needs 7 bytes and a negative Long needs 10.
     */
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timestamp;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_id;

    /**
     * Issued by the course server for app_id, user_id and timestamp.
     */
    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sign;

    /**
     * Course type; left unset by the client, the server takes it from the live.
     */
    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer class_type;

    /**
     * Convenience constructor for code that builds a JoinRoom directly with no unknown fields. Its
     * arguments are in tag order 1 to 10.
     */
    public JoinRoom(String nickname, String user_id, String avatar_url, String live_id, Integer user_type, Integer room_index, Long timestamp, String app_id, String sign, Integer class_type) {
      this(nickname, user_id, avatar_url, live_id, user_type, room_index, timestamp, app_id, sign, class_type, ByteString.EMPTY);
    }

    /**
     * The arguments must stay in tag order, because Builder.build() passes them positionally.
     * Swapping two same-typed arguments, such as user_id and live_id, compiles but silently mixes
     * the fields up.
     */
    public JoinRoom(String nickname, String user_id, String avatar_url, String live_id, Integer user_type, Integer room_index, Long timestamp, String app_id, String sign, Integer class_type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.nickname = nickname;
      this.user_id = user_id;
      this.avatar_url = avatar_url;
      this.live_id = live_id;
      this.user_type = user_type;
      this.room_index = room_index;
      this.timestamp = timestamp;
      this.app_id = app_id;
      this.sign = sign;
      this.class_type = class_type;
    }

    /**
     * Copies all ten fields and the unknown bytes into a fresh builder, which redact then
     * rebuilds.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.nickname = nickname;
      builder.user_id = user_id;
      builder.avatar_url = avatar_url;
      builder.live_id = live_id;
      builder.user_type = user_type;
      builder.room_index = room_index;
      builder.timestamp = timestamp;
      builder.app_id = app_id;
      builder.sign = sign;
      builder.class_type = class_type;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Compares the unknown bytes first, then all ten fields with null-safe equality. Two joins
     * that differ only in sign are therefore unequal.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof JoinRoom)) return false;
      JoinRoom o = (JoinRoom) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(nickname, o.nickname)
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(avatar_url, o.avatar_url)
          && Internal.equals(live_id, o.live_id)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(room_index, o.room_index)
          && Internal.equals(timestamp, o.timestamp)
          && Internal.equals(app_id, o.app_id)
          && Internal.equals(sign, o.sign)
          && Internal.equals(class_type, o.class_type);
    }

    /**
     * Same caching scheme as the envelope: ten fields folded with factor 37 in tag order, and 0
     * means "not yet computed".
     */
    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
        result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
        result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
        result = result * 37 + (live_id != null ? live_id.hashCode() : 0);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
        result = result * 37 + (room_index != null ? room_index.hashCode() : 0);
        result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
        result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
        result = result * 37 + (sign != null ? sign.hashCode() : 0);
        result = result * 37 + (class_type != null ? class_type.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    /**
     * Prints every set field in plain text, including sign and user_id.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (nickname != null) builder.append(", nickname=").append(nickname);
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
      if (live_id != null) builder.append(", live_id=").append(live_id);
      if (user_type != null) builder.append(", user_type=").append(user_type);
      if (room_index != null) builder.append(", room_index=").append(room_index);
      if (timestamp != null) builder.append(", timestamp=").append(timestamp);
      if (app_id != null) builder.append(", app_id=").append(app_id);
      // sign is printed as is, so a logged JoinRoom exposes its value.
      if (sign != null) builder.append(", sign=").append(sign);
      if (class_type != null) builder.append(", class_type=").append(class_type);
      return builder.replace(0, 2, "JoinRoom{").append('}').toString();
    }

    /**
     * Mutable form of JoinRoom. None of the setters validates anything, so required-looking fields
     * such as live_id may be left null and are then simply not sent.
     */
    public static final class Builder extends Message.Builder<JoinRoom, Builder> {
      public String nickname;

      public String user_id;

      public String avatar_url;

      public String live_id;

      public Integer user_type;

      public Integer room_index;

      public Long timestamp;

      public String app_id;

      public String sign;

      public Integer class_type;

      public Builder() {
      }

      public Builder nickname(String nickname) {
        this.nickname = nickname;
        return this;
      }

      public Builder user_id(String user_id) {
        this.user_id = user_id;
        return this;
      }

      public Builder avatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
        return this;
      }

      public Builder live_id(String live_id) {
        this.live_id = live_id;
        return this;
      }

      public Builder user_type(Integer user_type) {
        this.user_type = user_type;
        return this;
      }

      public Builder room_index(Integer room_index) {
        this.room_index = room_index;
        return this;
      }

      public Builder timestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
      }

      public Builder app_id(String app_id) {
        this.app_id = app_id;
        return this;
      }

      public Builder sign(String sign) {
        this.sign = sign;
        return this;
      }

      public Builder class_type(Integer class_type) {
        this.class_type = class_type;
        return this;
      }

      /**
       * Hands the fields to the full constructor in tag order, along with the unknown fields
       * collected so far.
       */
      @Override
      public JoinRoom build() {
        return new JoinRoom(nickname, user_id, avatar_url, live_id, user_type, room_index, timestamp, app_id, sign, class_type, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_JoinRoom extends ProtoAdapter<JoinRoom> {
      ProtoAdapter_JoinRoom() {
        super(FieldEncoding.LENGTH_DELIMITED, JoinRoom.class);
      }

      @Override
      public int encodedSize(JoinRoom value) {
        // Example: user_type 1 and room_index 0, with every other field null, cost 2 + 2 = 4
        // bytes. Nested in the envelope under tag 2, that becomes 1 + 1 + 4 = 6.
        return (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.nickname) : 0)
            + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
            + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url) : 0)
            + (value.live_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.live_id) : 0)
            + (value.user_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.user_type) : 0)
            + (value.room_index != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.room_index) : 0)
            + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.timestamp) : 0)
            + (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.app_id) : 0)
            + (value.sign != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.sign) : 0)
            + (value.class_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.class_type) : 0)
            + value.unknownFields().size();
      }

      /**
       * Writes only non-null fields, in tag order, then the unknown bytes.
       */
      @Override
      public void encode(ProtoWriter writer, JoinRoom value) throws IOException {
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.nickname);
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
        if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
        if (value.live_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.live_id);
        if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.user_type);
        if (value.room_index != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.room_index);
        if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.timestamp);
        if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.app_id);
        if (value.sign != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sign);
        if (value.class_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.class_type);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Decodes each tag with the same adapter that encode uses for it. If the two disagree, for
       * example INT32 on one side and UINT32 on the other, negative values come back wrong.
       */
      @Override
      public JoinRoom decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.live_id(ProtoAdapter.STRING.decode(reader)); break;
            // A uint32 that the peer sends above Integer.MAX_VALUE is stored as a negative Integer
            // here.
            case 5: builder.user_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 6: builder.room_index(ProtoAdapter.UINT32.decode(reader)); break;
            // Tag 7 is read as uint64. A value at or above 2^63 comes back as a negative Long.
            case 7: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
            case 8: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
            case 9: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
            case 10: builder.class_type(ProtoAdapter.UINT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * JoinRoom has no nested messages, so redaction only drops unknown fields. sign, user_id and
       * every other scalar are kept.
       */
      @Override
      public JoinRoom redact(JoinRoom value) {
        Builder builder = value.newBuilder();
        // The builder comes from newBuilder, so clearing it does not touch the original message's
        // unknown bytes.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload holding a single optional uint32 room id. When the id is null the body is empty, so
   * inside the envelope it costs only a key and a zero length (2 bytes).
   */
  public static final class JoinRtcRoom extends Message<JoinRtcRoom, JoinRtcRoom.Builder> {
    public static final ProtoAdapter<JoinRtcRoom> ADAPTER = new ProtoAdapter_JoinRtcRoom();

    private static final long serialVersionUID = 0L;

    /**
     * Not written when rtc_room_id is null.
     */
    public static final Integer DEFAULT_RTC_ROOM_ID = 0;

    /**
     * Example: id 300 is a 2-byte varint, so this field costs 1 + 2 = 3 bytes.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer rtc_room_id;

    /**
     * Builds a JoinRtcRoom with no unknown fields.
     */
    public JoinRtcRoom(Integer rtc_room_id) {
      this(rtc_room_id, ByteString.EMPTY);
    }

    /**
     * The full constructor, which build() and decode go through so that unknown bytes are kept.
     */
    public JoinRtcRoom(Integer rtc_room_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.rtc_room_id = rtc_room_id;
    }

    /**
     * Carries the unknown fields over so that newBuilder().build() reproduces the same bytes.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.rtc_room_id = rtc_room_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof JoinRtcRoom)) return false;
      JoinRtcRoom o = (JoinRtcRoom) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(rtc_room_id, o.rtc_room_id);
    }

    /**
     * Folds the single field into the unknown-fields hash with factor 37 and caches the result.
     */
    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (rtc_room_id != null ? rtc_room_id.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    /**
     * A null id yields "JoinRtcRoom{}", because replace clamps on the empty builder.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (rtc_room_id != null) builder.append(", rtc_room_id=").append(rtc_room_id);
      return builder.replace(0, 2, "JoinRtcRoom{").append('}').toString();
    }

    /**
     * Holds one public field, which may be set directly or through the setter.
     */
    public static final class Builder extends Message.Builder<JoinRtcRoom, Builder> {
      public Integer rtc_room_id;

      public Builder() {
      }

      public Builder rtc_room_id(Integer rtc_room_id) {
        this.rtc_room_id = rtc_room_id;
        return this;
      }

      @Override
      public JoinRtcRoom build() {
        return new JoinRtcRoom(rtc_room_id, super.buildUnknownFields());
      }
    }

    /**
     * LENGTH_DELIMITED because the envelope embeds this message under tag 3.
     */
    private static final class ProtoAdapter_JoinRtcRoom extends ProtoAdapter<JoinRtcRoom> {
      ProtoAdapter_JoinRtcRoom() {
        super(FieldEncoding.LENGTH_DELIMITED, JoinRtcRoom.class);
      }

      @Override
      public int encodedSize(JoinRtcRoom value) {
        // With rtc_room_id 300 the body is 3 bytes, and the envelope adds 1 + 1 around it, for 5
        // in total.
        return (value.rtc_room_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.rtc_room_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, JoinRtcRoom value) throws IOException {
        if (value.rtc_room_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.rtc_room_id);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Only tag 1 is known; any other tag is stored raw in the unknown fields.
       */
      @Override
      public JoinRtcRoom decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // A repeated tag 1 overwrites, so the last id sent wins.
            case 1: builder.rtc_room_id(ProtoAdapter.UINT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Returns a copy with the same id and no unknown fields.
       */
      @Override
      public JoinRtcRoom redact(JoinRtcRoom value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload with no fields: its presence under tag 5 of the envelope is the whole request. Inside
   * the envelope it costs exactly 2 bytes (key plus a zero length) when it has no unknown fields.
   */
  public static final class GetForbidList extends Message<GetForbidList, GetForbidList.Builder> {
    public static final ProtoAdapter<GetForbidList> ADAPTER = new ProtoAdapter_GetForbidList();

    private static final long serialVersionUID = 0L;

    /**
     * Builds an instance with no content. All such instances are equal and share one hash.
     */
    public GetForbidList() {
      this(ByteString.EMPTY);
    }

    /**
     * Used by build() so that unknown tags received from a peer are kept.
     */
    public GetForbidList(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * With no declared fields, equality rests on the unknown bytes alone.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetForbidList)) return false;
      return unknownFields().equals(((GetForbidList) other).unknownFields());
    }

    /**
     * The hash is not cached here, because hashing the unknown ByteString is the whole
     * computation.
     */
    @Override
    public int hashCode() {
      return unknownFields().hashCode();
    }

    /**
     * Always prints "GetForbidList{}" and ignores unknown fields, so two unequal instances can
     * print the same.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.append("GetForbidList{}").toString();
    }

    /**
     * Has no setters; only addUnknownField and addUnknownFields can give it content.
     */
    public static final class Builder extends Message.Builder<GetForbidList, Builder> {
      public Builder() {
      }

      @Override
      public GetForbidList build() {
        return new GetForbidList(super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetForbidList extends ProtoAdapter<GetForbidList> {
      ProtoAdapter_GetForbidList() {
        super(FieldEncoding.LENGTH_DELIMITED, GetForbidList.class);
      }

      /**
       * The size is exactly the unknown bytes, which is 0 for a normal instance.
       */
      @Override
      public int encodedSize(GetForbidList value) {
        return value.unknownFields().size();
      }

      /**
       * Writes nothing but the unknown bytes, so a plain instance adds no body bytes.
       */
      @Override
      public void encode(ProtoWriter writer, GetForbidList value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Reads every field as unknown and keeps it, so later fields that a peer adds pass through
       * intact.
       */
      @Override
      public GetForbidList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          // The switch has only a default branch, which routes every tag into the unknown fields.
          switch (tag) {
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Because all content is unknown fields, redacting always yields an empty instance.
       */
      @Override
      public GetForbidList redact(GetForbidList value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Page-scoped pencil query: a ppt_id string, a uint32 page_num, and an optional uint32
   * start_pencil_id. Each field is sent only when non-null.
   */
  public static final class GetPencilList extends Message<GetPencilList, GetPencilList.Builder> {
    public static final ProtoAdapter<GetPencilList> ADAPTER = new ProtoAdapter_GetPencilList();

    private static final long serialVersionUID = 0L;

    /**
     * Not substituted for null. A query with no ppt_id sends no tag 1 at all.
     */
    public static final String DEFAULT_PPT_ID = "";

    public static final Integer DEFAULT_PAGE_NUM = 0;

    public static final Integer DEFAULT_START_PENCIL_ID = 0;

    /**
     * Costs 2 bytes plus the UTF-8 length while that length is under 128.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ppt_id;

    /**
     * Page numbers 0 to 127 encode in one varint byte, so this field takes 2 bytes in that range.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer page_num;

    /**
     * Only pencils after this id are returned; unset for all.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer start_pencil_id;

    /**
     * Arguments are in tag order. Page and start id are both Integer, so passing them in the wrong
     * order still compiles.
     */
    public GetPencilList(String ppt_id, Integer page_num, Integer start_pencil_id) {
      this(ppt_id, page_num, start_pencil_id, ByteString.EMPTY);
    }

    public GetPencilList(String ppt_id, Integer page_num, Integer start_pencil_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.ppt_id = ppt_id;
      this.page_num = page_num;
      this.start_pencil_id = start_pencil_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.ppt_id = ppt_id;
      builder.page_num = page_num;
      builder.start_pencil_id = start_pencil_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * All three fields and the unknown bytes must match.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetPencilList)) return false;
      GetPencilList o = (GetPencilList) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(ppt_id, o.ppt_id)
          && Internal.equals(page_num, o.page_num)
          && Internal.equals(start_pencil_id, o.start_pencil_id);
    }

    /**
     * Folds ppt_id, page_num and start_pencil_id in tag order with factor 37 and caches the result
     * in the base class.
     */
    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (ppt_id != null ? ppt_id.hashCode() : 0);
        result = result * 37 + (page_num != null ? page_num.hashCode() : 0);
        result = result * 37 + (start_pencil_id != null ? start_pencil_id.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (ppt_id != null) builder.append(", ppt_id=").append(ppt_id);
      if (page_num != null) builder.append(", page_num=").append(page_num);
      if (start_pencil_id != null) builder.append(", start_pencil_id=").append(start_pencil_id);
      return builder.replace(0, 2, "GetPencilList{").append('}').toString();
    }

    /**
     * The setters assign without checks, so leaving start_pencil_id null is how a caller asks for
     * all pencils.
     */
    public static final class Builder extends Message.Builder<GetPencilList, Builder> {
      public String ppt_id;

      public Integer page_num;

      public Integer start_pencil_id;

      public Builder() {
      }

      public Builder ppt_id(String ppt_id) {
        this.ppt_id = ppt_id;
        return this;
      }

      public Builder page_num(Integer page_num) {
        this.page_num = page_num;
        return this;
      }

      public Builder start_pencil_id(Integer start_pencil_id) {
        this.start_pencil_id = start_pencil_id;
        return this;
      }

      @Override
      public GetPencilList build() {
        return new GetPencilList(ppt_id, page_num, start_pencil_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetPencilList extends ProtoAdapter<GetPencilList> {
      ProtoAdapter_GetPencilList() {
        super(FieldEncoding.LENGTH_DELIMITED, GetPencilList.class);
      }

      @Override
      public int encodedSize(GetPencilList value) {
        // Example: ppt_id "p1", page_num 3 and start_pencil_id 10 cost 4 + 2 + 2 = 8 bytes. The
        // envelope adds 1 + 1 under tag 6, for 10.
        return (value.ppt_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ppt_id) : 0)
            + (value.page_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.page_num) : 0)
            + (value.start_pencil_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.start_pencil_id) : 0)
            + value.unknownFields().size();
      }

      /**
       * Writes the fields in tag order, then any unknown bytes.
       */
      @Override
      public void encode(ProtoWriter writer, GetPencilList value) throws IOException {
        if (value.ppt_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ppt_id);
        if (value.page_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.page_num);
        if (value.start_pencil_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.start_pencil_id);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Fields may arrive in any order. A missing tag leaves its builder field null.
       */
      @Override
      public GetPencilList decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.ppt_id(ProtoAdapter.STRING.decode(reader)); break;
            // Read as uint32, so a value the peer sends above 2^31 - 1 becomes negative here.
            case 2: builder.page_num(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.start_pencil_id(ProtoAdapter.UINT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * No nested messages, so only unknown fields are removed.
       */
      @Override
      public GetPencilList redact(GetPencilList value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload naming one question by its string id, under the envelope's tag 7.
   */
  public static final class ContestSubmit extends Message<ContestSubmit, ContestSubmit.Builder> {
    public static final ProtoAdapter<ContestSubmit> ADAPTER = new ProtoAdapter_ContestSubmit();

    private static final long serialVersionUID = 0L;

    /**
     * Not written for null. An empty id is still sent as a 2-byte field.
     */
    public static final String DEFAULT_QUESTION_ID = "";

    /**
     * The whole body when set: 2 bytes plus the id's UTF-8 length.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String question_id;

    /**
     * Builds a ContestSubmit with no unknown fields.
     */
    public ContestSubmit(String question_id) {
      this(question_id, ByteString.EMPTY);
    }

    public ContestSubmit(String question_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.question_id = question_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.question_id = question_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ContestSubmit)) return false;
      ContestSubmit o = (ContestSubmit) other;
      // The string ids are compared with equals, so they must match character for character.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(question_id, o.question_id);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (question_id != null) builder.append(", question_id=").append(question_id);
      return builder.replace(0, 2, "ContestSubmit{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ContestSubmit, Builder> {
      public String question_id;

      public Builder() {
      }

      public Builder question_id(String question_id) {
        this.question_id = question_id;
        return this;
      }

      @Override
      public ContestSubmit build() {
        return new ContestSubmit(question_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ContestSubmit extends ProtoAdapter<ContestSubmit> {
      ProtoAdapter_ContestSubmit() {
        super(FieldEncoding.LENGTH_DELIMITED, ContestSubmit.class);
      }

      @Override
      public int encodedSize(ContestSubmit value) {
        // Example: question_id "q1" gives 1 + 1 + 2 = 4 bytes of body.
        return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ContestSubmit value) throws IOException {
        // Emits tag 1 only when an id is present.
        if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Unknown tags are kept raw, as in every decoder in this file.
       */
      @Override
      public ContestSubmit decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Returns the same question_id with no unknown fields.
       */
      @Override
      public ContestSubmit redact(ContestSubmit value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload pairing a teacher id with a uint32 count, sent under the envelope's tag 8.
   */
  public static final class RewardReport extends Message<RewardReport, RewardReport.Builder> {
    public static final ProtoAdapter<RewardReport> ADAPTER = new ProtoAdapter_RewardReport();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TEACHER_ID = "";

    /**
     * A count of 0 set explicitly is still written (2 bytes). Only null omits tag 2.
     */
    public static final Integer DEFAULT_COUNT = 0;

    /**
     * String id, written as length-prefixed UTF-8.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_id;

    /**
     * A uint32 held in an Integer. A negative count goes out as a 5-byte varint and reads back as
     * the same negative Integer.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer count;

    /**
     * Arguments in tag order: teacher_id, then count.
     */
    public RewardReport(String teacher_id, Integer count) {
      this(teacher_id, count, ByteString.EMPTY);
    }

    public RewardReport(String teacher_id, Integer count, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.teacher_id = teacher_id;
      this.count = count;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.teacher_id = teacher_id;
      builder.count = count;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RewardReport)) return false;
      RewardReport o = (RewardReport) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(teacher_id, o.teacher_id)
          && Internal.equals(count, o.count);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
        result = result * 37 + (count != null ? count.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    /**
     * Example: teacher_id "t" and count 2 print as "RewardReport{teacher_id=t, count=2}".
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
      if (count != null) builder.append(", count=").append(count);
      return builder.replace(0, 2, "RewardReport{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardReport, Builder> {
      public String teacher_id;

      public Integer count;

      public Builder() {
      }

      public Builder teacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
        return this;
      }

      public Builder count(Integer count) {
        this.count = count;
        return this;
      }

      @Override
      public RewardReport build() {
        return new RewardReport(teacher_id, count, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_RewardReport extends ProtoAdapter<RewardReport> {
      ProtoAdapter_RewardReport() {
        super(FieldEncoding.LENGTH_DELIMITED, RewardReport.class);
      }

      @Override
      public int encodedSize(RewardReport value) {
        // Example: teacher_id "t" (3 bytes) plus count 2 (2 bytes) gives 5.
        return (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.teacher_id) : 0)
            + (value.count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.count) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, RewardReport value) throws IOException {
        if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.teacher_id);
        // Written after teacher_id, following tag order.
        if (value.count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.count);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public RewardReport decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
            // A repeated tag 2 overwrites, so the last count wins.
            case 2: builder.count(ProtoAdapter.UINT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public RewardReport redact(RewardReport value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Vote payload: a question id, a list of chosen option names, a correctness flag, a teacher id,
   * and a VoteType. The list is never null on a built instance; the other fields may be.
   */
  public static final class VoteSubmit extends Message<VoteSubmit, VoteSubmit.Builder> {
    public static final ProtoAdapter<VoteSubmit> ADAPTER = new ProtoAdapter_VoteSubmit();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_QUESTION_ID = "";

    /**
     * A false is_right set explicitly is still written as key plus one byte. Only null omits tag
     * 3.
     */
    public static final Boolean DEFAULT_IS_RIGHT = false;

    public static final String DEFAULT_TEACHER_ID = "";

    /**
     * VoteType.OTHER is offered as the default, but the adapter never writes it for a null type.
     */
    public static final VoteType DEFAULT_TYPE = VoteType.OTHER;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String question_id;

    /**
     * Repeated: each name goes out as its own tag-2 field in list order, and an empty list writes
     * nothing. The order matters for equality.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> option_names;

    /**
     * A bool costs 2 bytes when set, whether true or false.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_right;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_id;

    /**
     * Encoded by VoteType.ADAPTER as a varint. A number the enum does not know is handled in
     * decode so that it survives a round trip.
     */
    @WireField(
        tag = 5,
        adapter = "com.sybelio.library.live.socket.kodec.VoteType#ADAPTER"
    )
    public final VoteType type;

    /**
     * Accepts the caller's list; the full constructor takes a copy of it.
     */
    public VoteSubmit(String question_id, List<String> option_names, Boolean is_right, String teacher_id, VoteType type) {
      this(question_id, option_names, is_right, teacher_id, type, ByteString.EMPTY);
    }

    public VoteSubmit(String question_id, List<String> option_names, Boolean is_right, String teacher_id, VoteType type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.question_id = question_id;
      // The message keeps its own unmodifiable copy, so later changes to the list passed in, such
      // as a builder's list, do not reach the message. equals, hashCode and toString call the list
      // directly and rely on it being present.
      this.option_names = Internal.immutableCopyOf("option_names", option_names);
      this.is_right = is_right;
      this.teacher_id = teacher_id;
      this.type = type;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.question_id = question_id;
      // Gives the builder a separate mutable list, so calls like builder.option_names.add(...)
      // work and do not touch this message.
      builder.option_names = Internal.copyOf("option_names", option_names);
      builder.is_right = is_right;
      builder.teacher_id = teacher_id;
      builder.type = type;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof VoteSubmit)) return false;
      VoteSubmit o = (VoteSubmit) other;
      // List.equals is order-sensitive, so ["A","B"] and ["B","A"] make two votes unequal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(question_id, o.question_id)
          && option_names.equals(o.option_names)
          && Internal.equals(is_right, o.is_right)
          && Internal.equals(teacher_id, o.teacher_id)
          && Internal.equals(type, o.type);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
        // No null guard is needed here, because the constructor always sets option_names.
        result = result * 37 + option_names.hashCode();
        result = result * 37 + (is_right != null ? is_right.hashCode() : 0);
        result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
        result = result * 37 + (type != null ? type.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (question_id != null) builder.append(", question_id=").append(question_id);
      // An empty list is left out of the string, just as a null scalar is.
      if (!option_names.isEmpty()) builder.append(", option_names=").append(option_names);
      if (is_right != null) builder.append(", is_right=").append(is_right);
      if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
      if (type != null) builder.append(", type=").append(type);
      return builder.replace(0, 2, "VoteSubmit{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VoteSubmit, Builder> {
      public String question_id;

      public List<String> option_names;

      public Boolean is_right;

      public String teacher_id;

      public VoteType type;

      /**
       * Starts with an empty mutable list, so decode can add names one at a time without a setter.
       */
      public Builder() {
        option_names = Internal.newMutableList();
      }

      public Builder question_id(String question_id) {
        this.question_id = question_id;
        return this;
      }

      /**
       * Replaces the builder's list with the caller's own list instead of appending to it.
       */
      public Builder option_names(List<String> option_names) {
        // Rejects a list that contains null elements before it is stored.
        Internal.checkElementsNotNull(option_names);
        // After this call the builder holds the caller's list object itself. Edits the caller
        // makes before build() show up in the message, and the copy is taken only at build time.
        this.option_names = option_names;
        return this;
      }

      public Builder is_right(Boolean is_right) {
        this.is_right = is_right;
        return this;
      }

      public Builder teacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
        return this;
      }

      public Builder type(VoteType type) {
        this.type = type;
        return this;
      }

      @Override
      public VoteSubmit build() {
        return new VoteSubmit(question_id, option_names, is_right, teacher_id, type, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_VoteSubmit extends ProtoAdapter<VoteSubmit> {
      ProtoAdapter_VoteSubmit() {
        super(FieldEncoding.LENGTH_DELIMITED, VoteSubmit.class);
      }

      @Override
      public int encodedSize(VoteSubmit value) {
        // Example: question_id "q" (3 bytes), option_names ["A","B"] (2 × 3 = 6 bytes) and
        // is_right true (2 bytes) total 11.
        return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
            + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.option_names)
            + (value.is_right != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_right) : 0)
            + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.teacher_id) : 0)
            + (value.type != null ? VoteType.ADAPTER.encodedSizeWithTag(5, value.type) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, VoteSubmit value) throws IOException {
        if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
        // Writes one tag-2 field per element, and nothing when the list is empty, so no null check
        // is needed here.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.option_names);
        if (value.is_right != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_right);
        if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.teacher_id);
        if (value.type != null) VoteType.ADAPTER.encodeWithTag(writer, 5, value.type);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public VoteSubmit decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
            // Each tag-2 occurrence appends one name, so names keep the order in which they
            // arrived.
            case 2: builder.option_names.add(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.is_right(ProtoAdapter.BOOL.decode(reader)); break;
            case 4: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
            // An enum value is decoded inside a try block, because a number VoteType does not
            // define makes the adapter throw instead of returning.
            case 5: {
              try {
                // For a known number, type is set and later occurrences overwrite it.
                builder.type(VoteType.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // The raw number from the exception is stored as an unknown varint under tag 5,
                // and type stays null. Example: a peer sends 7 and VoteType has no 7; the vote
                // decodes with type null, and re-encoding writes 7 back from the unknown fields.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Keeps question_id, option_names, is_right, teacher_id and type; only unknown fields,
       * including any unrecognised enum number, are removed.
       */
      @Override
      public VoteSubmit redact(VoteSubmit value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Chat-history page request under the envelope's tag 10: a uint32 begin_id and a uint32
   * page_size, both optional.
   */
  public static final class GetChatRecord extends Message<GetChatRecord, GetChatRecord.Builder> {
    public static final ProtoAdapter<GetChatRecord> ADAPTER = new ProtoAdapter_GetChatRecord();

    private static final long serialVersionUID = 0L;

    /**
     * Leaving begin_id null, not setting it to this 0, is what omits tag 1 from the request.
     */
    public static final Integer DEFAULT_BEGIN_ID = 0;

    public static final Integer DEFAULT_PAGE_SIZE = 0;

    /**
     * Records older than this chat id; unset for the newest page.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer begin_id;

    /**
     * A page size up to 127 encodes in one varint byte. 128 takes two.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer page_size;

    /**
     * Arguments in tag order. Both are Integer, so swapping begin_id and page_size compiles
     * silently.
     */
    public GetChatRecord(Integer begin_id, Integer page_size) {
      this(begin_id, page_size, ByteString.EMPTY);
    }

    public GetChatRecord(Integer begin_id, Integer page_size, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.begin_id = begin_id;
      this.page_size = page_size;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.begin_id = begin_id;
      builder.page_size = page_size;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetChatRecord)) return false;
      GetChatRecord o = (GetChatRecord) other;
      // Both fields and the unknown bytes must match.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(begin_id, o.begin_id)
          && Internal.equals(page_size, o.page_size);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (begin_id != null ? begin_id.hashCode() : 0);
        result = result * 37 + (page_size != null ? page_size.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (begin_id != null) builder.append(", begin_id=").append(begin_id);
      if (page_size != null) builder.append(", page_size=").append(page_size);
      return builder.replace(0, 2, "GetChatRecord{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetChatRecord, Builder> {
      public Integer begin_id;

      public Integer page_size;

      public Builder() {
      }

      public Builder begin_id(Integer begin_id) {
        this.begin_id = begin_id;
        return this;
      }

      public Builder page_size(Integer page_size) {
        this.page_size = page_size;
        return this;
      }

      @Override
      public GetChatRecord build() {
        return new GetChatRecord(begin_id, page_size, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetChatRecord extends ProtoAdapter<GetChatRecord> {
      ProtoAdapter_GetChatRecord() {
        super(FieldEncoding.LENGTH_DELIMITED, GetChatRecord.class);
      }

      @Override
      public int encodedSize(GetChatRecord value) {
        // Example: begin_id 1000 (2-byte varint) and page_size 20 give 3 + 2 = 5 bytes.
        return (value.begin_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.begin_id) : 0)
            + (value.page_size != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.page_size) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetChatRecord value) throws IOException {
        // begin_id is written only when set, so the newest page is asked for by sending page_size
        // alone.
        if (value.begin_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.begin_id);
        if (value.page_size != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.page_size);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetChatRecord decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Read as uint32, as encode writes it.
            case 1: builder.begin_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 2: builder.page_size(ProtoAdapter.UINT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public GetChatRecord redact(GetChatRecord value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Request with no fields; its presence under the envelope's tag 11 is the whole request. It
   * costs 2 bytes inside the envelope when it has no unknown fields.
   */
  public static final class GetLiveConfig extends Message<GetLiveConfig, GetLiveConfig.Builder> {
    public static final ProtoAdapter<GetLiveConfig> ADAPTER = new ProtoAdapter_GetLiveConfig();

    private static final long serialVersionUID = 0L;

    /**
     * All plain instances are equal and encode to an empty body.
     */
    public GetLiveConfig() {
      this(ByteString.EMPTY);
    }

    public GetLiveConfig(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof GetLiveConfig)) return false;
      // Equality rests only on the unknown bytes.
      return unknownFields().equals(((GetLiveConfig) other).unknownFields());
    }

    @Override
    public int hashCode() {
      return unknownFields().hashCode();
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.append("GetLiveConfig{}").toString();
    }

    public static final class Builder extends Message.Builder<GetLiveConfig, Builder> {
      public Builder() {
      }

      @Override
      public GetLiveConfig build() {
        return new GetLiveConfig(super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_GetLiveConfig extends ProtoAdapter<GetLiveConfig> {
      ProtoAdapter_GetLiveConfig() {
        super(FieldEncoding.LENGTH_DELIMITED, GetLiveConfig.class);
      }

      @Override
      public int encodedSize(GetLiveConfig value) {
        // 0 for a normal instance, so the envelope writes a zero length prefix.
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetLiveConfig value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetLiveConfig decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Every tag is unknown to this message and is kept raw.
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Redacting always yields an empty instance, since unknown fields are its only content.
       */
      @Override
      public GetLiveConfig redact(GetLiveConfig value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Request with no fields, sent under the envelope's tag 12. As with GetLiveConfig, its presence
   * is the whole request.
   */
  public static final class NoticeQuery extends Message<NoticeQuery, NoticeQuery.Builder> {
    public static final ProtoAdapter<NoticeQuery> ADAPTER = new ProtoAdapter_NoticeQuery();

    private static final long serialVersionUID = 0L;

    /**
     * Builds the empty form, which encodes to zero body bytes.
     */
    public NoticeQuery() {
      this(ByteString.EMPTY);
    }

    public NoticeQuery(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof NoticeQuery)) return false;
      // Only unknown bytes can make two instances differ.
      return unknownFields().equals(((NoticeQuery) other).unknownFields());
    }

    @Override
    public int hashCode() {
      return unknownFields().hashCode();
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.append("NoticeQuery{}").toString();
    }

    public static final class Builder extends Message.Builder<NoticeQuery, Builder> {
      public Builder() {
      }

      @Override
      public NoticeQuery build() {
        return new NoticeQuery(super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_NoticeQuery extends ProtoAdapter<NoticeQuery> {
      ProtoAdapter_NoticeQuery() {
        super(FieldEncoding.LENGTH_DELIMITED, NoticeQuery.class);
      }

      @Override
      public int encodedSize(NoticeQuery value) {
        // The body size is just the kept unknown bytes.
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, NoticeQuery value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public NoticeQuery decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // The only branch keeps any incoming tag as an unknown field.
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public NoticeQuery redact(NoticeQuery value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Spoken-sentence result payload: question id, text, a uint64 record_time, an audio URL, a
   * teacher id, and an int32 error code with its message. Every field is optional and written only
   * when non-null.
   */
  public static final class ReadSentenceSubmit extends Message<ReadSentenceSubmit, ReadSentenceSubmit.Builder> {
    public static final ProtoAdapter<ReadSentenceSubmit> ADAPTER = new ProtoAdapter_ReadSentenceSubmit();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_QUESTION_ID = "";

    public static final String DEFAULT_TEXT = "";

    /**
     * A uint64. Only a null record_time omits tag 3.
     */
    public static final Long DEFAULT_RECORD_TIME = 0L;

    public static final String DEFAULT_AUDIO_URL = "";

    public static final String DEFAULT_TEACHER_ID = "";

    /**
     * Setting err_code to 0 still writes it. A reader cannot tell "no error field" from "code 0"
     * unless err_code is left null.
     */
    public static final Integer DEFAULT_ERR_CODE = 0;

    public static final String DEFAULT_ERR_MSG = "";

    /**
     * String id, unlike the uint32 question_id in QuestionnaireAnswer.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String question_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    /**
     * A uint64 in a Long. The varint size grows with the value, for example 1 to 127 take one byte
     * and 2^42 takes 7.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long record_time;

    /**
     * Sent as length-prefixed UTF-8 text; nothing here checks its form.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String audio_url;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_id;

    /**
     * Unlike the uint32 fields in this file, this is a signed int32. A negative code is
     * sign-extended to 64 bits, so -1 costs 1 + 10 = 11 bytes, while 1 costs 2.
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer err_code;

    /**
     * Written after err_code, following tag order.
     */
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String err_msg;

    /**
     * Seven arguments in tag order, five of them String. Build through Builder to avoid placing
     * one in the wrong slot.
     */
    public ReadSentenceSubmit(String question_id, String text, Long record_time, String audio_url, String teacher_id, Integer err_code, String err_msg) {
      this(question_id, text, record_time, audio_url, teacher_id, err_code, err_msg, ByteString.EMPTY);
    }

    /**
     * The full constructor, reached from build() so that unknown bytes are kept.
     */
    public ReadSentenceSubmit(String question_id, String text, Long record_time, String audio_url, String teacher_id, Integer err_code, String err_msg, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.question_id = question_id;
      this.text = text;
      this.record_time = record_time;
      this.audio_url = audio_url;
      this.teacher_id = teacher_id;
      this.err_code = err_code;
      this.err_msg = err_msg;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.question_id = question_id;
      builder.text = text;
      builder.record_time = record_time;
      builder.audio_url = audio_url;
      builder.teacher_id = teacher_id;
      builder.err_code = err_code;
      builder.err_msg = err_msg;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ReadSentenceSubmit)) return false;
      ReadSentenceSubmit o = (ReadSentenceSubmit) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(question_id, o.question_id)
          && Internal.equals(text, o.text)
          && Internal.equals(record_time, o.record_time)
          && Internal.equals(audio_url, o.audio_url)
          && Internal.equals(teacher_id, o.teacher_id)
          && Internal.equals(err_code, o.err_code)
          && Internal.equals(err_msg, o.err_msg);
    }

    /**
     * Folds all seven fields in tag order with factor 37 and caches the result in the base class.
     */
    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
        result = result * 37 + (text != null ? text.hashCode() : 0);
        result = result * 37 + (record_time != null ? record_time.hashCode() : 0);
        result = result * 37 + (audio_url != null ? audio_url.hashCode() : 0);
        result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
        result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
        result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    /**
     * Prints text, audio_url and err_msg in full.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (question_id != null) builder.append(", question_id=").append(question_id);
      if (text != null) builder.append(", text=").append(text);
      if (record_time != null) builder.append(", record_time=").append(record_time);
      if (audio_url != null) builder.append(", audio_url=").append(audio_url);
      if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
      if (err_code != null) builder.append(", err_code=").append(err_code);
      if (err_msg != null) builder.append(", err_msg=").append(err_msg);
      return builder.replace(0, 2, "ReadSentenceSubmit{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ReadSentenceSubmit, Builder> {
      public String question_id;

      public String text;

      public Long record_time;

      public String audio_url;

      public String teacher_id;

      public Integer err_code;

      public String err_msg;

      public Builder() {
      }

      public Builder question_id(String question_id) {
        this.question_id = question_id;
        return this;
      }

      public Builder text(String text) {
        this.text = text;
        return this;
      }

      public Builder record_time(Long record_time) {
        this.record_time = record_time;
        return this;
      }

      public Builder audio_url(String audio_url) {
        this.audio_url = audio_url;
        return this;
      }

      public Builder teacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
        return this;
      }

      public Builder err_code(Integer err_code) {
        this.err_code = err_code;
        return this;
      }

      public Builder err_msg(String err_msg) {
        this.err_msg = err_msg;
        return this;
      }

      @Override
      public ReadSentenceSubmit build() {
        return new ReadSentenceSubmit(question_id, text, record_time, audio_url, teacher_id, err_code, err_msg, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ReadSentenceSubmit extends ProtoAdapter<ReadSentenceSubmit> {
      ProtoAdapter_ReadSentenceSubmit() {
        super(FieldEncoding.LENGTH_DELIMITED, ReadSentenceSubmit.class);
      }

      @Override
      public int encodedSize(ReadSentenceSubmit value) {
        // Example: question_id "q" (3 bytes), record_time 5 (2 bytes) and err_code -1 (11 bytes)
        // total 16.
        return (value.question_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.question_id) : 0)
            + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text) : 0)
            + (value.record_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.record_time) : 0)
            + (value.audio_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.audio_url) : 0)
            + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.teacher_id) : 0)
            + (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.err_code) : 0)
            + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.err_msg) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ReadSentenceSubmit value) throws IOException {
        if (value.question_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.question_id);
        if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
        if (value.record_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.record_time);
        if (value.audio_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.audio_url);
        if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.teacher_id);
        // Uses the INT32 adapter, so a negative code keeps its sign when decoded with INT32.
        if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.err_code);
        if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.err_msg);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ReadSentenceSubmit decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.question_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.record_time(ProtoAdapter.UINT64.decode(reader)); break;
            case 4: builder.audio_url(ProtoAdapter.STRING.decode(reader)); break;
            case 5: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
            // The decoder must use INT32 as encode does; reading this tag as uint32 would turn -1
            // into a different value.
            case 6: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
            case 7: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Keeps all seven fields, including audio_url and err_msg, and drops only unknown fields.
       */
      @Override
      public ReadSentenceSubmit redact(ReadSentenceSubmit value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * The answer to one question of a questionnaire.
   */
  public static final class QuestionnaireAnswer extends Message<QuestionnaireAnswer, QuestionnaireAnswer.Builder> {
    /**
     * Adapter for QuestionnaireAnswer. It is named in the repeated tag-7 annotation of
     * QuestionnaireAnswerReq, which decodes and redacts each element with it.
     */
    public static final ProtoAdapter<QuestionnaireAnswer> ADAPTER = new ProtoAdapter_QuestionnaireAnswer();

    private static final long serialVersionUID = 0L;

    /**
     * Here question_id is a uint32, not a string as in ContestSubmit or VoteSubmit.
     */
    public static final Integer DEFAULT_QUESTION_ID = 0;

    public static final Integer DEFAULT_QUESTION_TYPE = 0;

    public static final Boolean DEFAULT_IS_RIGHT = false;

    /**
     * Takes one varint byte for ids 0 to 127.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer question_id;

    /**
     * Indexes of the chosen options.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REPEATED
    )
    public final List<Integer> question_answer;

    /**
     * Another uint32; the code attaches no fixed meaning to particular values.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer question_type;

    /**
     * A bool costs 2 bytes whenever it is non-null, false included.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_right;

    /**
     * Accepts the caller's list; the full constructor copies it.
     */
    public QuestionnaireAnswer(Integer question_id, List<Integer> question_answer, Integer question_type, Boolean is_right) {
      this(question_id, question_answer, question_type, is_right, ByteString.EMPTY);
    }

    public QuestionnaireAnswer(Integer question_id, List<Integer> question_answer, Integer question_type, Boolean is_right, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.question_id = question_id;
      // The message keeps an unmodifiable copy, so equals, hashCode and toString may call it
      // without a null check.
      this.question_answer = Internal.immutableCopyOf("question_answer", question_answer);
      this.question_type = question_type;
      this.is_right = is_right;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.question_id = question_id;
      // A mutable copy, so decode-style add calls on the builder do not reach this message.
      builder.question_answer = Internal.copyOf("question_answer", question_answer);
      builder.question_type = question_type;
      builder.is_right = is_right;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof QuestionnaireAnswer)) return false;
      QuestionnaireAnswer o = (QuestionnaireAnswer) other;
      // Answer order matters: [0, 2] and [2, 0] are unequal under List.equals.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(question_id, o.question_id)
          && question_answer.equals(o.question_answer)
          && Internal.equals(question_type, o.question_type)
          && Internal.equals(is_right, o.is_right);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
        result = result * 37 + question_answer.hashCode();
        result = result * 37 + (question_type != null ? question_type.hashCode() : 0);
        result = result * 37 + (is_right != null ? is_right.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (question_id != null) builder.append(", question_id=").append(question_id);
      // An empty answer list is left out of the string.
      if (!question_answer.isEmpty()) builder.append(", question_answer=").append(question_answer);
      if (question_type != null) builder.append(", question_type=").append(question_type);
      if (is_right != null) builder.append(", is_right=").append(is_right);
      return builder.replace(0, 2, "QuestionnaireAnswer{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QuestionnaireAnswer, Builder> {
      public Integer question_id;

      public List<Integer> question_answer;

      public Integer question_type;

      public Boolean is_right;

      /**
       * The list starts empty and mutable, so decode can append each tag-2 value.
       */
      public Builder() {
        question_answer = Internal.newMutableList();
      }

      public Builder question_id(Integer question_id) {
        this.question_id = question_id;
        return this;
      }

      /**
       * Rejects null elements, then keeps the caller's list object itself until build() copies it.
       */
      public Builder question_answer(List<Integer> question_answer) {
        Internal.checkElementsNotNull(question_answer);
        this.question_answer = question_answer;
        return this;
      }

      public Builder question_type(Integer question_type) {
        this.question_type = question_type;
        return this;
      }

      public Builder is_right(Boolean is_right) {
        this.is_right = is_right;
        return this;
      }

      @Override
      public QuestionnaireAnswer build() {
        return new QuestionnaireAnswer(question_id, question_answer, question_type, is_right, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_QuestionnaireAnswer extends ProtoAdapter<QuestionnaireAnswer> {
      ProtoAdapter_QuestionnaireAnswer() {
        super(FieldEncoding.LENGTH_DELIMITED, QuestionnaireAnswer.class);
      }

      @Override
      public int encodedSize(QuestionnaireAnswer value) {
        // Example: question_id 1 (2 bytes) and question_answer [0, 2] (2 × 2 = 4 bytes) total 6.
        // Each element gets its own key here.
        return (value.question_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.question_id) : 0)
            + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(2, value.question_answer)
            + (value.question_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.question_type) : 0)
            + (value.is_right != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_right) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, QuestionnaireAnswer value) throws IOException {
        if (value.question_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.question_id);
        // Writes one tag-2 field per index; an empty list writes nothing.
        ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 2, value.question_answer);
        if (value.question_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.question_type);
        if (value.is_right != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_right);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public QuestionnaireAnswer decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.question_id(ProtoAdapter.UINT32.decode(reader)); break;
            // Each occurrence of tag 2 appends one index, in arrival order.
            case 2: builder.question_answer.add(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.question_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 4: builder.is_right(ProtoAdapter.BOOL.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public QuestionnaireAnswer redact(QuestionnaireAnswer value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Submits a questionnaire: string ids for live, user, teacher and questionnaire, two uint32
   * counters, and a repeated list of QuestionnaireAnswer messages. Carried under the envelope's
   * tag 17.
   */
  public static final class QuestionnaireAnswerReq extends Message<QuestionnaireAnswerReq, QuestionnaireAnswerReq.Builder> {
    public static final ProtoAdapter<QuestionnaireAnswerReq> ADAPTER = new ProtoAdapter_QuestionnaireAnswerReq();

    private static final long serialVersionUID = 0L;

    /**
     * Not substituted for null. A null live_id sends no tag 1.
     */
    public static final String DEFAULT_LIVE_ID = "";

    public static final String DEFAULT_USER_ID = "";

    public static final String DEFAULT_TEACHER_ID = "";

    public static final String DEFAULT_QUESTIONNAIRE_ID = "";

    /**
     * Both uint32 defaults are 0, and an explicit 0 is still written.
     */
    public static final Integer DEFAULT_QUESTIONNAIRE_TYPE = 0;

    /**
     * Only one answer list is taken; the code does not compare questionnaire_num with the length
     * of questionnaire_answer.
     */
    public static final Integer DEFAULT_QUESTIONNAIRE_NUM = 0;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String live_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_id;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String questionnaire_id;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer questionnaire_type;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer questionnaire_num;

    /**
     * Each answer is a nested, length-delimited message under its own tag-7 key, in list order.
     */
    @WireField(
        tag = 7,
        adapter = "com.sybelio.library.live.socket.kodec.RequestMessage$QuestionnaireAnswer#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<QuestionnaireAnswer> questionnaire_answer;

    /**
     * Seven arguments in tag order, ending with the answer list.
     */
    public QuestionnaireAnswerReq(String live_id, String user_id, String teacher_id, String questionnaire_id, Integer questionnaire_type, Integer questionnaire_num, List<QuestionnaireAnswer> questionnaire_answer) {
      this(live_id, user_id, teacher_id, questionnaire_id, questionnaire_type, questionnaire_num, questionnaire_answer, ByteString.EMPTY);
    }

    public QuestionnaireAnswerReq(String live_id, String user_id, String teacher_id, String questionnaire_id, Integer questionnaire_type, Integer questionnaire_num, List<QuestionnaireAnswer> questionnaire_answer, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.live_id = live_id;
      this.user_id = user_id;
      this.teacher_id = teacher_id;
      this.questionnaire_id = questionnaire_id;
      this.questionnaire_type = questionnaire_type;
      this.questionnaire_num = questionnaire_num;
      // Stores an unmodifiable copy, so later edits to the list passed in do not change the
      // message.
      this.questionnaire_answer = Internal.immutableCopyOf("questionnaire_answer", questionnaire_answer);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.live_id = live_id;
      builder.user_id = user_id;
      builder.teacher_id = teacher_id;
      builder.questionnaire_id = questionnaire_id;
      builder.questionnaire_type = questionnaire_type;
      builder.questionnaire_num = questionnaire_num;
      // A mutable copy, so the builder can change or redact its elements without touching this
      // message.
      builder.questionnaire_answer = Internal.copyOf("questionnaire_answer", questionnaire_answer);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof QuestionnaireAnswerReq)) return false;
      QuestionnaireAnswerReq o = (QuestionnaireAnswerReq) other;
      // The answer lists are compared element by element in order, using each
      // QuestionnaireAnswer's equals.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(live_id, o.live_id)
          && Internal.equals(user_id, o.user_id)
          && Internal.equals(teacher_id, o.teacher_id)
          && Internal.equals(questionnaire_id, o.questionnaire_id)
          && Internal.equals(questionnaire_type, o.questionnaire_type)
          && Internal.equals(questionnaire_num, o.questionnaire_num)
          && questionnaire_answer.equals(o.questionnaire_answer);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (live_id != null ? live_id.hashCode() : 0);
        result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
        result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
        result = result * 37 + (questionnaire_id != null ? questionnaire_id.hashCode() : 0);
        result = result * 37 + (questionnaire_type != null ? questionnaire_type.hashCode() : 0);
        result = result * 37 + (questionnaire_num != null ? questionnaire_num.hashCode() : 0);
        // The list hash depends on each element's hash and on the order of the elements.
        result = result * 37 + questionnaire_answer.hashCode();
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (live_id != null) builder.append(", live_id=").append(live_id);
      if (user_id != null) builder.append(", user_id=").append(user_id);
      if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
      if (questionnaire_id != null) builder.append(", questionnaire_id=").append(questionnaire_id);
      if (questionnaire_type != null) builder.append(", questionnaire_type=").append(questionnaire_type);
      if (questionnaire_num != null) builder.append(", questionnaire_num=").append(questionnaire_num);
      // Leaves the answer list out when it is empty.
      if (!questionnaire_answer.isEmpty()) builder.append(", questionnaire_answer=").append(questionnaire_answer);
      return builder.replace(0, 2, "QuestionnaireAnswerReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QuestionnaireAnswerReq, Builder> {
      public String live_id;

      public String user_id;

      public String teacher_id;

      public String questionnaire_id;

      public Integer questionnaire_type;

      public Integer questionnaire_num;

      public List<QuestionnaireAnswer> questionnaire_answer;

      /**
       * Starts with a mutable empty list for decode to append to.
       */
      public Builder() {
        questionnaire_answer = Internal.newMutableList();
      }

      public Builder live_id(String live_id) {
        this.live_id = live_id;
        return this;
      }

      public Builder user_id(String user_id) {
        this.user_id = user_id;
        return this;
      }

      public Builder teacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
        return this;
      }

      public Builder questionnaire_id(String questionnaire_id) {
        this.questionnaire_id = questionnaire_id;
        return this;
      }

      public Builder questionnaire_type(Integer questionnaire_type) {
        this.questionnaire_type = questionnaire_type;
        return this;
      }

      public Builder questionnaire_num(Integer questionnaire_num) {
        this.questionnaire_num = questionnaire_num;
        return this;
      }

      /**
       * Rejects null elements and keeps the caller's list object until build().
       */
      public Builder questionnaire_answer(List<QuestionnaireAnswer> questionnaire_answer) {
        Internal.checkElementsNotNull(questionnaire_answer);
        this.questionnaire_answer = questionnaire_answer;
        return this;
      }

      @Override
      public QuestionnaireAnswerReq build() {
        return new QuestionnaireAnswerReq(live_id, user_id, teacher_id, questionnaire_id, questionnaire_type, questionnaire_num, questionnaire_answer, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_QuestionnaireAnswerReq extends ProtoAdapter<QuestionnaireAnswerReq> {
      ProtoAdapter_QuestionnaireAnswerReq() {
        super(FieldEncoding.LENGTH_DELIMITED, QuestionnaireAnswerReq.class);
      }

      @Override
      public int encodedSize(QuestionnaireAnswerReq value) {
        // Example: one answer whose body is question_id 1 plus question_answer [0] (4 bytes) costs
        // 1 + 1 + 4 = 6 bytes, on top of the string and counter fields.
        return (value.live_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.live_id) : 0)
            + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id) : 0)
            + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.teacher_id) : 0)
            + (value.questionnaire_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.questionnaire_id) : 0)
            + (value.questionnaire_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.questionnaire_type) : 0)
            + (value.questionnaire_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.questionnaire_num) : 0)
            + QuestionnaireAnswer.ADAPTER.asRepeated().encodedSizeWithTag(7, value.questionnaire_answer)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, QuestionnaireAnswerReq value) throws IOException {
        if (value.live_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.live_id);
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id);
        if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.teacher_id);
        if (value.questionnaire_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.questionnaire_id);
        if (value.questionnaire_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.questionnaire_type);
        if (value.questionnaire_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.questionnaire_num);
        // Writes each answer as its own tag-7 field; an empty list writes nothing.
        QuestionnaireAnswer.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.questionnaire_answer);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public QuestionnaireAnswerReq decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.live_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.questionnaire_id(ProtoAdapter.STRING.decode(reader)); break;
            case 5: builder.questionnaire_type(ProtoAdapter.UINT32.decode(reader)); break;
            case 6: builder.questionnaire_num(ProtoAdapter.UINT32.decode(reader)); break;
            // Each tag-7 occurrence decodes one nested answer and appends it.
            case 7: builder.questionnaire_answer.add(QuestionnaireAnswer.ADAPTER.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public QuestionnaireAnswerReq redact(QuestionnaireAnswerReq value) {
        Builder builder = value.newBuilder();
        // Replaces each answer in the builder's own mutable copy with its redacted form, which
        // drops that answer's unknown fields. The message passed in keeps its original list.
        Internal.redactElements(builder.questionnaire_answer, QuestionnaireAnswer.ADAPTER);
        // Then drops this message's own unknown fields.
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Reports a special award: a teacher id, an award id, and a nested SpecialAward message encoded
   * by that type's ADAPTER.
   */
  public static final class SpecialAwardReport extends Message<SpecialAwardReport, SpecialAwardReport.Builder> {
    public static final ProtoAdapter<SpecialAwardReport> ADAPTER = new ProtoAdapter_SpecialAwardReport();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TEACHER_ID = "";

    /**
     * Not written for null; an empty id still costs 2 bytes.
     */
    public static final String DEFAULT_SPECIAL_AWARD_ID = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String special_award_id;

    /**
     * A nested message under tag 3. redact() passes it through SpecialAward.ADAPTER.
     */
    @WireField(
        tag = 3,
        adapter = "com.sybelio.library.live.socket.kodec.SpecialAward#ADAPTER"
    )
    public final SpecialAward award;

    /**
     * Arguments in tag order: teacher_id, special_award_id, award.
     */
    public SpecialAwardReport(String teacher_id, String special_award_id, SpecialAward award) {
      this(teacher_id, special_award_id, award, ByteString.EMPTY);
    }

    public SpecialAwardReport(String teacher_id, String special_award_id, SpecialAward award, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.teacher_id = teacher_id;
      this.special_award_id = special_award_id;
      this.award = award;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.teacher_id = teacher_id;
      builder.special_award_id = special_award_id;
      builder.award = award;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof SpecialAwardReport)) return false;
      SpecialAwardReport o = (SpecialAwardReport) other;
      // The nested award is compared with its own equals.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(teacher_id, o.teacher_id)
          && Internal.equals(special_award_id, o.special_award_id)
          && Internal.equals(award, o.award);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
        result = result * 37 + (special_award_id != null ? special_award_id.hashCode() : 0);
        result = result * 37 + (award != null ? award.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
      if (special_award_id != null) builder.append(", special_award_id=").append(special_award_id);
      if (award != null) builder.append(", award=").append(award);
      return builder.replace(0, 2, "SpecialAwardReport{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SpecialAwardReport, Builder> {
      public String teacher_id;

      public String special_award_id;

      public SpecialAward award;

      public Builder() {
      }

      public Builder teacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
        return this;
      }

      public Builder special_award_id(String special_award_id) {
        this.special_award_id = special_award_id;
        return this;
      }

      public Builder award(SpecialAward award) {
        this.award = award;
        return this;
      }

      @Override
      public SpecialAwardReport build() {
        return new SpecialAwardReport(teacher_id, special_award_id, award, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_SpecialAwardReport extends ProtoAdapter<SpecialAwardReport> {
      ProtoAdapter_SpecialAwardReport() {
        super(FieldEncoding.LENGTH_DELIMITED, SpecialAwardReport.class);
      }

      @Override
      public int encodedSize(SpecialAwardReport value) {
        // The award costs 1 byte of key, plus its length prefix, plus the body size reported by
        // SpecialAward.ADAPTER.
        return (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.teacher_id) : 0)
            + (value.special_award_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.special_award_id) : 0)
            + (value.award != null ? SpecialAward.ADAPTER.encodedSizeWithTag(3, value.award) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, SpecialAwardReport value) throws IOException {
        if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.teacher_id);
        if (value.special_award_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.special_award_id);
        // Written last among the known fields, matching tag 3.
        if (value.award != null) SpecialAward.ADAPTER.encodeWithTag(writer, 3, value.award);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public SpecialAwardReport decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.special_award_id(ProtoAdapter.STRING.decode(reader)); break;
            // A repeated tag 3 replaces the award; the two are not merged.
            case 3: builder.award(SpecialAward.ADAPTER.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public SpecialAwardReport redact(SpecialAwardReport value) {
        Builder builder = value.newBuilder();
        // Only the nested award is redacted; the two string ids are kept.
        if (builder.award != null) builder.award = SpecialAward.ADAPTER.redact(builder.award);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Hands-up request naming one stage id, under the envelope's tag 19.
   */
  public static final class PublicClassHandsUp extends Message<PublicClassHandsUp, PublicClassHandsUp.Builder> {
    public static final ProtoAdapter<PublicClassHandsUp> ADAPTER = new ProtoAdapter_PublicClassHandsUp();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_STAGE_ID = "";

    /**
     * Costs 2 bytes plus the UTF-8 length while under 128 bytes.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String stage_id;

    /**
     * Builds a PublicClassHandsUp with no unknown fields.
     */
    public PublicClassHandsUp(String stage_id) {
      this(stage_id, ByteString.EMPTY);
    }

    public PublicClassHandsUp(String stage_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.stage_id = stage_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.stage_id = stage_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof PublicClassHandsUp)) return false;
      PublicClassHandsUp o = (PublicClassHandsUp) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(stage_id, o.stage_id);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (stage_id != null ? stage_id.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (stage_id != null) builder.append(", stage_id=").append(stage_id);
      return builder.replace(0, 2, "PublicClassHandsUp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublicClassHandsUp, Builder> {
      public String stage_id;

      public Builder() {
      }

      public Builder stage_id(String stage_id) {
        this.stage_id = stage_id;
        return this;
      }

      @Override
      public PublicClassHandsUp build() {
        return new PublicClassHandsUp(stage_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_PublicClassHandsUp extends ProtoAdapter<PublicClassHandsUp> {
      ProtoAdapter_PublicClassHandsUp() {
        super(FieldEncoding.LENGTH_DELIMITED, PublicClassHandsUp.class);
      }

      @Override
      public int encodedSize(PublicClassHandsUp value) {
        // Example: stage_id "s1" gives 1 + 1 + 2 = 4 bytes of body.
        return (value.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.stage_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, PublicClassHandsUp value) throws IOException {
        if (value.stage_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stage_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public PublicClassHandsUp decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // The last tag-1 value wins if the id is repeated.
            case 1: builder.stage_id(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Keeps stage_id and removes unknown fields.
       */
      @Override
      public PublicClassHandsUp redact(PublicClassHandsUp value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Stage-up request: a string stage id, a uint32 channel user id, and a teacher id. It is sent
   * under tag 20, which needs a 2-byte key in the envelope.
   */
  public static final class PublicClassUserStageUp extends Message<PublicClassUserStageUp, PublicClassUserStageUp.Builder> {
    public static final ProtoAdapter<PublicClassUserStageUp> ADAPTER = new ProtoAdapter_PublicClassUserStageUp();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_STAGE_ID = "";

    /**
     * An explicit 0 is still written. Only null omits tag 2.
     */
    public static final Integer DEFAULT_CHANNEL_USER_ID = 0;

    public static final String DEFAULT_TEACHER_ID = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String stage_id;

    /**
     * A uint32 in an Integer; values above 2^31 - 1 decode as negative.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer channel_user_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String teacher_id;

    /**
     * Arguments in tag order. The two String arguments, stage_id and teacher_id, can be swapped
     * without a compile error.
     */
    public PublicClassUserStageUp(String stage_id, Integer channel_user_id, String teacher_id) {
      this(stage_id, channel_user_id, teacher_id, ByteString.EMPTY);
    }

    public PublicClassUserStageUp(String stage_id, Integer channel_user_id, String teacher_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.stage_id = stage_id;
      this.channel_user_id = channel_user_id;
      this.teacher_id = teacher_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.stage_id = stage_id;
      builder.channel_user_id = channel_user_id;
      builder.teacher_id = teacher_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof PublicClassUserStageUp)) return false;
      PublicClassUserStageUp o = (PublicClassUserStageUp) other;
      // All three fields and the unknown bytes must match.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(stage_id, o.stage_id)
          && Internal.equals(channel_user_id, o.channel_user_id)
          && Internal.equals(teacher_id, o.teacher_id);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (stage_id != null ? stage_id.hashCode() : 0);
        result = result * 37 + (channel_user_id != null ? channel_user_id.hashCode() : 0);
        result = result * 37 + (teacher_id != null ? teacher_id.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (stage_id != null) builder.append(", stage_id=").append(stage_id);
      if (channel_user_id != null) builder.append(", channel_user_id=").append(channel_user_id);
      if (teacher_id != null) builder.append(", teacher_id=").append(teacher_id);
      return builder.replace(0, 2, "PublicClassUserStageUp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublicClassUserStageUp, Builder> {
      public String stage_id;

      public Integer channel_user_id;

      public String teacher_id;

      public Builder() {
      }

      public Builder stage_id(String stage_id) {
        this.stage_id = stage_id;
        return this;
      }

      public Builder channel_user_id(Integer channel_user_id) {
        this.channel_user_id = channel_user_id;
        return this;
      }

      public Builder teacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
        return this;
      }

      @Override
      public PublicClassUserStageUp build() {
        return new PublicClassUserStageUp(stage_id, channel_user_id, teacher_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_PublicClassUserStageUp extends ProtoAdapter<PublicClassUserStageUp> {
      ProtoAdapter_PublicClassUserStageUp() {
        super(FieldEncoding.LENGTH_DELIMITED, PublicClassUserStageUp.class);
      }

      @Override
      public int encodedSize(PublicClassUserStageUp value) {
        // Example: stage_id "s" (3 bytes), channel_user_id 200 (3 bytes) and teacher_id "t" (3
        // bytes) total 9.
        return (value.stage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.stage_id) : 0)
            + (value.channel_user_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.channel_user_id) : 0)
            + (value.teacher_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.teacher_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, PublicClassUserStageUp value) throws IOException {
        if (value.stage_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stage_id);
        if (value.channel_user_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.channel_user_id);
        if (value.teacher_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.teacher_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public PublicClassUserStageUp decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.stage_id(ProtoAdapter.STRING.decode(reader)); break;
            // Read with UINT32, as encode writes it.
            case 2: builder.channel_user_id(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.teacher_id(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      /**
       * Keeps all three fields and drops unknown fields.
       */
      @Override
      public PublicClassUserStageUp redact(PublicClassUserStageUp value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Status query with no fields; its presence under the envelope's tag 21 is the whole request.
   * There it costs 2 bytes of key plus a 1-byte zero length.
   */
  public static final class QueryAsistantStageStatus extends Message<QueryAsistantStageStatus, QueryAsistantStageStatus.Builder> {
    public static final ProtoAdapter<QueryAsistantStageStatus> ADAPTER = new ProtoAdapter_QueryAsistantStageStatus();

    private static final long serialVersionUID = 0L;

    /**
     * Builds the empty form; all such instances are equal.
     */
    public QueryAsistantStageStatus() {
      this(ByteString.EMPTY);
    }

    public QueryAsistantStageStatus(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof QueryAsistantStageStatus)) return false;
      // Equality depends only on unknown bytes.
      return unknownFields().equals(((QueryAsistantStageStatus) other).unknownFields());
    }

    @Override
    public int hashCode() {
      // Not cached; the hash of the unknown ByteString is the result.
      return unknownFields().hashCode();
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.append("QueryAsistantStageStatus{}").toString();
    }

    public static final class Builder extends Message.Builder<QueryAsistantStageStatus, Builder> {
      public Builder() {
      }

      @Override
      public QueryAsistantStageStatus build() {
        return new QueryAsistantStageStatus(super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_QueryAsistantStageStatus extends ProtoAdapter<QueryAsistantStageStatus> {
      ProtoAdapter_QueryAsistantStageStatus() {
        super(FieldEncoding.LENGTH_DELIMITED, QueryAsistantStageStatus.class);
      }

      @Override
      public int encodedSize(QueryAsistantStageStatus value) {
        // 0 for a normal instance.
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, QueryAsistantStageStatus value) throws IOException {
        // Writes only the unknown bytes, so a plain instance has an empty body.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public QueryAsistantStageStatus decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // The switch has only a default branch; every tag is kept raw as an unknown field.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public QueryAsistantStageStatus redact(QueryAsistantStageStatus value) {
        // Redacting always yields an empty instance, since unknown fields are its only content.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
