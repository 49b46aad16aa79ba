package cz.obroria.bender.grpc.api;

/**
 * Read-only view shared by the response message and its builder. All three fields are StringValue
 * wrappers, so hasX separates "absent" from an empty string. getX returns the default instance
 * when unset, never null. resultType is plain text rather than an enum, so the schema does not
 * restrict its values. Field numbers 1 to 3 are the wire identity and must not be changed or
 * reused.
 */
public interface GRPCResourceResponseOrBuilder extends
        // @@protoc_insertion_point(interface_extends:cz.obroria.bender.grpc.api.GRPCResourceResponse)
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
     * <code>.google.protobuf.StringValue resultType = 2;</code>
     * @return Whether the resultType field is set.
     */
    boolean hasResultType();
    /**
     * <code>.google.protobuf.StringValue resultType = 2;</code>
     * @return The resultType.
     */
    com.google.protobuf.StringValue getResultType();
    /**
     * <code>.google.protobuf.StringValue resultType = 2;</code>
     */
    com.google.protobuf.StringValueOrBuilder getResultTypeOrBuilder();

    /**
     * <code>.google.protobuf.StringValue description = 3;</code>
     * @return Whether the description field is set.
     */
    boolean hasDescription();
    /**
     * <code>.google.protobuf.StringValue description = 3;</code>
     * @return The description.
     */
    com.google.protobuf.StringValue getDescription();
    /**
     * <code>.google.protobuf.StringValue description = 3;</code>
     */
    com.google.protobuf.StringValueOrBuilder getDescriptionOrBuilder();
}
