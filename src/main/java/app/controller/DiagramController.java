/*
 * Exposes a POST endpoint at /diagram that passes the JSON request to a Mermaid diagram generator
 * and returns its result as JSON. Every path, failures included, answers with status 200; errors
 * differ from success only by the body that ExceptionMapper produces.
 */
package app.controller;

import app.exception.ExceptionMapper;
import app.mermaid.DiagramRequest;
import app.mermaid.DiagramResponse;
import app.mermaid.MermaidDiagramGenerator;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.Optional;

@Path("/diagram")
public class DiagramController {

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response getDiagram(DiagramRequest diagramRequest) {
        MermaidDiagramGenerator mermaidDiagramGenerator = new MermaidDiagramGenerator();

        try {
            Optional<DiagramResponse> diagramResponse = mermaidDiagramGenerator.generateDiagram(diagramRequest);
            // An empty Optional makes get() throw NoSuchElementException, which lands in the
            // general catch below.
            return Response.status(200).entity(diagramResponse.get()).type(MediaType.APPLICATION_JSON).build();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return Response.status(200).entity(ExceptionMapper.mapExceptionToResponse(e)).type(MediaType.APPLICATION_JSON).build();
        } catch (Exception e) {
            e.printStackTrace();
            return Response.status(200).entity(ExceptionMapper.mapExceptionToResponse(e)).type(MediaType.APPLICATION_JSON).build();
        }
    }
}
