/*
 * Keeps one approver and one aggregator per resource type, built from Spring factory beans, and
 * runs them over a ResourceRequest in a fixed type order. The two init methods fill the concurrent
 * registries from the application context. They must run before getNotApproval or aggregation,
 * which only read the registries. A type with no approver gives a missing-filter envelope, and a
 * type with no aggregator is skipped.
 */
package cz.obroria.bender.core.resource.manager;

import cz.obroria.bender.core.resource.aggregators.ResourceAggregator;
import cz.obroria.bender.core.resource.approving.ProcessingApproveResultEnvelope;
import cz.obroria.bender.core.resource.approving.ResourceApprover;
import cz.obroria.bender.core.resource.factory.ResourceAggregatorFactory;
import cz.obroria.bender.core.resource.factory.ResourceApproverFactory;
import cz.obroria.bender.core.resource.model.ResourceRequest;
import cz.obroria.bender.enums.ResourceType;

import io.vavr.collection.List;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class ResourceManager {
    /**
     * Keyed by each approver's own name(). A second factory that produces the same name replaces
     * the earlier entry.
     */
    private final ConcurrentHashMap<String, ResourceApprover> resourceApprovers = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, ResourceAggregator> resourceAggregations = new ConcurrentHashMap<>();
    private final Environment env;

    /**
     * Approvals are checked and aggregations run in this order. The list also decides which
     * factory beans get registered at all.
     */
    List<ResourceType> approverTypeList = List.of(
            ResourceType.NETWORK,
            ResourceType.MERCHANT,
            ResourceType.TERMINAL,
            ResourceType.ORG_UNIT);

    @Autowired
    protected ResourceManager(Environment env) {
        this.env = env;
    }

    /**
     * Each factory whose type is listed adds one approver through start(). Calling this again
     * replaces the stored entries with new instances.
     */
    public void initApprovers(ApplicationContext applicationContext) {
        applicationContext.getBeansOfType(ResourceApproverFactory.class).values().stream()
        .filter(f -> approverTypeList.contains(f.getApproverType()))
        .forEach(this::registryApprover);
    }

    /**
     * Must run before aggregation(), otherwise no aggregator is found and aggregation does
     * nothing.
     */
    public void initAggregation(ApplicationContext applicationContext) {
        applicationContext.getBeansOfType(ResourceAggregatorFactory.class).values().stream()
        .filter(f -> approverTypeList.contains(f.getApproverType()))
        .forEach(this::registryAggregation);
    }

    private void registryApprover(ResourceApproverFactory resourceApproverFactory) {
        ResourceApprover resourceApprover = resourceApproverFactory.start();
        resourceApprovers.put(resourceApprover.name(), resourceApprover);
    }

    private void registryAggregation(ResourceAggregatorFactory resourceAggregatorFactory) {
        ResourceAggregator resourceAggregator = resourceAggregatorFactory.start();
        resourceAggregations.put(resourceAggregator.name(), resourceAggregator);
    }

    /**
     * Looks up by the enum's name(), so this matches only if the approver's name() equals that
     * string. When there is no match, a missing-filter envelope built from the type's toString()
     * is returned instead of null.
     */
    private ProcessingApproveResultEnvelope approval(ResourceRequest in, ResourceType approverType) {
        return Optional
                .ofNullable(resourceApprovers.get(approverType.name()))
                .map(resourceApprover -> resourceApprover.approval(in))
                .orElse(ProcessingApproveResultEnvelope.missingFilter(approverType.toString(), in, approverType.toString()));
    }

    // Result of the first resource type in order that does not approve the request, if any
    public Optional<ProcessingApproveResultEnvelope> getNotApproval(ResourceRequest in){
        // dropWhile checks approvals in list order and stops at the first one that is not
        // approved, so later types are never checked. That type's approval then runs a second time
        // to build the returned envelope. For example, if NETWORK approves and MERCHANT does not,
        // [MERCHANT, TERMINAL, ORG_UNIT] remains and MERCHANT's result is returned. If all four
        // approve, the list is empty and so is the result.
        return approverTypeList
                .dropWhile(resourceType -> approval(in, resourceType).isApproved())
                .peekOption()
                .map(resourceType -> approval(in, resourceType))
                .toJavaOptional();
    }

    /**
     * Runs every registered aggregator in list order and returns nothing. Types without an
     * aggregator are skipped without notice, which covers every type before initAggregation has
     * run.
     */
    public void aggregation(ResourceRequest in){
        approverTypeList.forEach(resourceType ->
                Optional
                        .ofNullable(resourceAggregations.get(resourceType.name()))
                        .ifPresent(resourceAggregator -> resourceAggregator.aggregation(in)
                        )
        );
    }
}
