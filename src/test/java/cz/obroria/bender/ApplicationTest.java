/*
 * Runs against the shared context. One test asks ResourceService for a decision; the other builds
 * a second Hazelcast member through HazelcastConfig, outside Spring.
 */
package cz.obroria.bender;

import static org.assertj.core.api.Assertions.assertThat;

import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.spring.context.SpringManagedContext;

import cz.obroria.bender.config.HazelcastConfig;
import cz.obroria.bender.core.resource.model.ResourceRequest;
import cz.obroria.bender.core.resource.model.ResourceResponse;
import cz.obroria.bender.core.resource.service.ResourceService;
import cz.obroria.bender.enums.ProcessingApproveResultType;
import cz.obroria.bender.enums.TransactionType;

import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.env.MockEnvironment;

class ApplicationTest extends AbstractContextTest {

    @Autowired
    private ResourceService resourceService;

    @Autowired
    private HazelcastConfig hazelcastConfig;

    @Autowired
    private SpringManagedContext springManagedContext;

    @Test
    void startedContextHasApproversForEveryResourceType() {
        // The five codes differ from those the other tests here store, so no limit setting saved
        // by those tests applies to this request.
        ResourceResponse response = resourceService.makeResponse(new ResourceRequest("uuid-start", "NET-START",
                "MER-START", "TER-START", "ORG-START", TransactionType.PURCHASE_ONLINE, 100L, LocalDateTime.now()));

        assertThat(response.type()).isEqualTo(ProcessingApproveResultType.APPROVED);
    }

    @Test
    void hazelcastMemberStartsWithoutTcpIpMembers() {
        // Its own node, instance and group names keep this member apart from the context's
        // bender-test group. No member list is given, which is the case this test checks.
        MockEnvironment env = new MockEnvironment().withProperty("hz.node.name", "no-members")
                .withProperty("hz.instance.name", "no-members").withProperty("hz.group.name", "no-members");

        HazelcastInstance instance = hazelcastConfig.hazelcastInstance(springManagedContext, env);

        assertThat(instance.getLifecycleService().isRunning()).isTrue();
        // The config turns Hazelcast's shutdown hook off and nothing else holds this member, so it
        // must be shut down here.
        instance.shutdown();
    }
}
