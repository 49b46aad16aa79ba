package cz.obroria.bender.grpc.api;

/**
 * Read-only view shared by the request message and its builder. Every field is a wrapper or
 * Timestamp message, so each has presence. hasX tells "not sent" apart from an empty string or
 * zero amount. getX on an unset field returns the type's default instance, not null. So always
 * check hasX before trusting a value. Field numbers 1 to 8 identify fields on the wire. Renaming a
 * field keeps binary compatibility, but renumbering or reusing a number breaks existing peers.
 * amount is a signed 64-bit value with no unit enforced by the schema. transactionType is free
 * text, so the schema does not restrict its values.
 */
public interface GRPCResourceRequestOrBuilder extends
        // @@protoc_insertion_point(interface_extends:cz.obroria.bender.grpc.api.GRPCResourceRequest)
        com.google.protobuf.MessageOrBuilder {

    /**
     * <code>.google.protobuf.StringValue UUID = 1;</code>
     * @return Whether the uUID field is set.
     */
    boolean hasUUID();
    /**
     * <code>.google.protobuf.StringValue UUID = 1;</code>
     * @return The uUID.
     */
    com.google.protobuf.StringValue getUUID();
    /**
     * <code>.google.protobuf.StringValue UUID = 1;</code>
     */
    com.google.protobuf.StringValueOrBuilder getUUIDOrBuilder();

    /**
     * <code>.google.protobuf.StringValue networkCode = 2;</code>
     * @return Whether the networkCode field is set.
     */
    boolean hasNetworkCode();
    /**
     * <code>.google.protobuf.StringValue networkCode = 2;</code>
     * @return The networkCode.
     */
    com.google.protobuf.StringValue getNetworkCode();
    /**
     * <code>.google.protobuf.StringValue networkCode = 2;</code>
     */
    com.google.protobuf.StringValueOrBuilder getNetworkCodeOrBuilder();

    /**
     * <code>.google.protobuf.StringValue merchantCode = 3;</code>
     * @return Whether the merchantCode field is set.
     */
    boolean hasMerchantCode();
    /**
     * <code>.google.protobuf.StringValue merchantCode = 3;</code>
     * @return The merchantCode.
     */
    com.google.protobuf.StringValue getMerchantCode();
    /**
     * <code>.google.protobuf.StringValue merchantCode = 3;</code>
     */
    com.google.protobuf.StringValueOrBuilder getMerchantCodeOrBuilder();

    /**
     * <code>.google.protobuf.StringValue terminalCode = 4;</code>
     * @return Whether the terminalCode field is set.
     */
    boolean hasTerminalCode();
    /**
     * <code>.google.protobuf.StringValue terminalCode = 4;</code>
     * @return The terminalCode.
     */
    com.google.protobuf.StringValue getTerminalCode();
    /**
     * <code>.google.protobuf.StringValue terminalCode = 4;</code>
     */
    com.google.protobuf.StringValueOrBuilder getTerminalCodeOrBuilder();

    /**
     * <code>.google.protobuf.StringValue orgUnitCode = 5;</code>
     * @return Whether the orgUnitCode field is set.
     */
    boolean hasOrgUnitCode();
    /**
     * <code>.google.protobuf.StringValue orgUnitCode = 5;</code>
     * @return The orgUnitCode.
     */
    com.google.protobuf.StringValue getOrgUnitCode();
    /**
     * <code>.google.protobuf.StringValue orgUnitCode = 5;</code>
     */
    com.google.protobuf.StringValueOrBuilder getOrgUnitCodeOrBuilder();

    /**
     * <code>.google.protobuf.StringValue transactionType = 6;</code>
     * @return Whether the transactionType field is set.
     */
    boolean hasTransactionType();
    /**
     * <code>.google.protobuf.StringValue transactionType = 6;</code>
     * @return The transactionType.
     */
    com.google.protobuf.StringValue getTransactionType();
    /**
     * <code>.google.protobuf.StringValue transactionType = 6;</code>
     */
    com.google.protobuf.StringValueOrBuilder getTransactionTypeOrBuilder();

    /**
     * <code>.google.protobuf.Int64Value amount = 7;</code>
     * @return Whether the amount field is set.
     */
    boolean hasAmount();
    /**
     * <code>.google.protobuf.Int64Value amount = 7;</code>
     * @return The amount.
     */
    com.google.protobuf.Int64Value getAmount();
    /**
     * <code>.google.protobuf.Int64Value amount = 7;</code>
     */
    com.google.protobuf.Int64ValueOrBuilder getAmountOrBuilder();

    /**
     * <code>.google.protobuf.Timestamp trxTime = 8;</code>
     * @return Whether the trxTime field is set.
     */
    boolean hasTrxTime();
    /**
     * <code>.google.protobuf.Timestamp trxTime = 8;</code>
     * @return The trxTime.
     */
    com.google.protobuf.Timestamp getTrxTime();
    /**
     * <code>.google.protobuf.Timestamp trxTime = 8;</code>
     */
    com.google.protobuf.TimestampOrBuilder getTrxTimeOrBuilder();
}
