#!/usr/bin/env python3
"""Stand-in box for runs by hand: python3 stubs/box.py [port] serves on 127.0.0.1 (default port 8080)
/ (any answer: the box is reachable), /ca.crt (a CA certificate made by openssl at start), /social."""
import http.server, os, subprocess, sys, tempfile

ca = os.path.join(tempfile.mkdtemp(), "ca.crt")
subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "365", "-subj", "/CN=Borne CA",
                "-keyout", ca + ".key", "-out", ca], check=True, capture_output=True)
pages = {"/": b"borne\n", "/ca.crt": open(ca, "rb").read(), "/social": b"<h1>Borne</h1>\n"}


class Box(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        body = pages.get(self.path)
        self.send_response(200 if body else 404)
        self.end_headers()
        self.wfile.write(body or b"")


http.server.HTTPServer(("127.0.0.1", int(sys.argv[1]) if sys.argv[1:] else 8080), Box).serve_forever()
