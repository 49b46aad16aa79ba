/*
 * Each of the two unary calls turns the protobuf request into a ResourceRequest with the same
 * helper, passes it to ResourceService and answers exactly once, with onNext and then onCompleted.
 * LimitControl copies the decision's UUID, result type name and description into string wrappers.
 * DataAggregation answers with Empty.
 */
package cz.obroria.bender.grpc;

import com.google.protobuf.Empty;
import com.google.protobuf.StringValue;
import com.google.protobuf.Timestamp;

import cz.obroria.bender.core.resource.model.ResourceRequest;
import cz.obroria.bender.core.resource.model.ResourceResponse;
import cz.obroria.bender.core.resource.service.ResourceService;
import cz.obroria.bender.enums.TransactionType;
import cz.obroria.bender.grpc.api.GRPCResourceRequest;
import cz.obroria.bender.grpc.api.GRPCResourceResponse;
import cz.obroria.bender.grpc.api.GRPCResourceServiceGrpc;

import io.grpc.stub.StreamObserver;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * gRPC face of ResourceService: LimitControl checks a transaction against the limits,
 * DataAggregation books it into the running aggregates.
 */
@Service
public class GRPCResourceServiceImpl extends GRPCResourceServiceGrpc.GRPCResourceServiceImplBase {

    private final ResourceService resourceService;

    @Autowired
    public GRPCResourceServiceImpl(ResourceService resourceService) {
        this.resourceService = resourceService;
    }

    @Override
    public void limitControl(GRPCResourceRequest request, StreamObserver<GRPCResourceResponse> responseObserver) {
        ResourceResponse response = resourceService.makeResponse(toResourceRequest(request));
        responseObserver.onNext(GRPCResourceResponse.newBuilder()
                .setUUID(StringValue.of(response.UUID()))
                .setResultType(StringValue.of(response.type().name()))
                .setDescription(StringValue.of(response.description()))
                .build());
        // Ends the call after its single reply; without it the client would keep waiting for the
        // call to close.
        responseObserver.onCompleted();
    }

    @Override
    public void dataAggregation(GRPCResourceRequest request, StreamObserver<Empty> responseObserver) {
        resourceService.doAggregation(toResourceRequest(request));
        // The empty reply carries no data; it only tells the client that doAggregation returned.
        responseObserver.onNext(Empty.getDefaultInstance());
        responseObserver.onCompleted();
    }

    private ResourceRequest toResourceRequest(GRPCResourceRequest request) {
        // Seconds and nanos since the epoch become an Instant and then a wall-clock time in the
        // server's default zone, so the same timestamp gives different LocalDateTime values on
        // servers set to different zones.
        Timestamp trxTime = request.getTrxTime();
        // Arguments follow ResourceRequest's constructor order, as ApplicationTest also shows:
        // UUID, network, merchant, terminal and org-unit codes, type, amount, time. The first five
        // are all strings, so swapping two of them still compiles.
        return new ResourceRequest(
                request.getUUID().getValue(),
                request.getNetworkCode().getValue(),
                request.getMerchantCode().getValue(),
                request.getTerminalCode().getValue(),
                request.getOrgUnitCode().getValue(),
                TransactionType.fromCode(request.getTransactionType().getValue()),
                request.getAmount().getValue(),
                LocalDateTime.ofInstant(Instant.ofEpochSecond(trxTime.getSeconds(), trxTime.getNanos()),
                        ZoneId.systemDefault()));
    }
}
