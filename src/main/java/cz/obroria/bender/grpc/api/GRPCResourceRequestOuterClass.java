/*
 * Holds the protobuf file descriptor for the resource request and response messages and the
 * resource service, built once in the static initializer. The initializer parses the embedded
 * serialized descriptor against its wrapper, timestamp and empty dependencies. It then picks out
 * the two message descriptors by index and builds a reflection accessor table for each.
 * getDescriptor exposes the result, which the gRPC service class reads for its schema suppliers.
 */
package cz.obroria.bender.grpc.api;

public final class GRPCResourceRequestOuterClass {
    /**
     * Private so the class stays a static-only holder.
     */
    private GRPCResourceRequestOuterClass() {
    }

    /**
     * No extensions are declared here, so there is nothing to register and the body is empty.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * ExtensionRegistry extends ExtensionRegistryLite, so the cast only routes to the empty
     * overload above.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * Package-private so other types in this package can reach the request descriptor and its
     * accessor table; both are assigned once in the static initializer.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_cz_obroria_bender_grpc_api_GRPCResourceRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_cz_obroria_bender_grpc_api_GRPCResourceRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_cz_obroria_bender_grpc_api_GRPCResourceResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_cz_obroria_bender_grpc_api_GRPCResourceResponse_fieldAccessorTable;

    /**
     * Returns the descriptor set in the static block, which runs during class initialization
     * before any caller can reach this method.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized descriptor split into adjacent literals that are joined at compile time; it
        // is parsed below and must stay byte-exact.
        String[] descriptorData = {
                "\n4cz/obroria/bender/grpc/api/GRPCResourc" +
                        "eRequest.proto\022\032cz.obroria.bender.grpc.a" +
                        "pi\032\036google/protobuf/wrappers.proto\032\037goog" +
                        "le/protobuf/timestamp.proto\032\033google/prot" +
                        "obuf/empty.proto\"\240\003\n\023GRPCResourceRequest" +
                        "\022*\n\004UUID\030\001 \001(\0132\034.google.protobuf.StringV" +
                        "alue\0221\n\013networkCode\030\002 \001(\0132\034.google.proto" +
                        "buf.StringValue\0222\n\014merchantCode\030\003 \001(\0132\034." +
                        "google.protobuf.StringValue\0222\n\014terminalC" +
                        "ode\030\004 \001(\0132\034.google.protobuf.StringValue\022" +
                        "1\n\013orgUnitCode\030\005 \001(\0132\034.google.protobuf.S" +
                        "tringValue\0225\n\017transactionType\030\006 \001(\0132\034.go" +
                        "ogle.protobuf.StringValue\022+\n\006amount\030\007 \001(" +
                        "\0132\033.google.protobuf.Int64Value\022+\n\007trxTim" +
                        "e\030\010 \001(\0132\032.google.protobuf.Timestamp\"\247\001\n\024" +
                        "GRPCResourceResponse\022*\n\004UUID\030\001 \001(\0132\034.goo" +
                        "gle.protobuf.StringValue\0220\n\nresultType\030\002" +
                        " \001(\0132\034.google.protobuf.StringValue\0221\n\013de" +
                        "scription\030\003 \001(\0132\034.google.protobuf.String" +
                        "Value2\344\001\n\023GRPCResourceService\022q\n\014LimitCo" +
                        "ntrol\022/.cz.obroria.bender.grpc.api.GRPCR" +
                        "esourceRequest\0320.cz.obroria.bender.grpc." +
                        "api.GRPCResourceResponse\022Z\n\017DataAggregat" +
                        "ion\022/.cz.obroria.bender.grpc.api.GRPCRes" +
                        "ourceRequest\032\026.google.protobuf.EmptyB\036\n\032" +
                        "cz.obroria.bender.grpc.apiP\001b\006proto3"
        };
        // Type references in the parsed data are resolved against these dependency descriptors, so
        // each imported type needs its file listed here.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                com.google.protobuf.WrappersProto.getDescriptor(),
                                com.google.protobuf.TimestampProto.getDescriptor(),
                                com.google.protobuf.EmptyProto.getDescriptor(),
                        });
        // Message types follow declaration order, so index 0 is the request; reordering the
        // messages would swap the indexes used here and below.
        internal_static_cz_obroria_bender_grpc_api_GRPCResourceRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Camel-cased field names that the table uses to find accessors such as getNetworkCode and
        // hasAmount by reflection; they follow the field order of the message.
        internal_static_cz_obroria_bender_grpc_api_GRPCResourceRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_cz_obroria_bender_grpc_api_GRPCResourceRequest_descriptor,
                new java.lang.String[]{"UUID", "NetworkCode", "MerchantCode", "TerminalCode",
                        "OrgUnitCode", "TransactionType", "Amount", "TrxTime",});
        internal_static_cz_obroria_bender_grpc_api_GRPCResourceResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Index 1 above is the response; its three entries follow its field order.
        internal_static_cz_obroria_bender_grpc_api_GRPCResourceResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_cz_obroria_bender_grpc_api_GRPCResourceResponse_descriptor,
                new java.lang.String[]{"UUID", "ResultType", "Description",});
        com.google.protobuf.WrappersProto.getDescriptor();
        com.google.protobuf.TimestampProto.getDescriptor();
        com.google.protobuf.EmptyProto.getDescriptor();
    }

    // @@protoc_insertion_point(outer_class_scope)
}
