# Stand-in for the mini-program package server: python3 stubs/package_server.py PORT FOLDER KEY
# /api/latestPackage?appId=A answers the newest FOLDER/A/<packageId>-<versionCode>.wgt; /A/<file> serves it.
import hashlib, http.server, json, os, sys, urllib.parse as up
port, root, key = int(sys.argv[1]), sys.argv[2], sys.argv[3]

class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        url, h = up.urlparse(self.path), self.headers
        app, name = url.path.split('/')[-2:]
        if app != 'api':
            return self.answer(open(os.path.join(root, app, name), 'rb').read())
        app = os.path.join(root, os.path.basename(up.parse_qs(url.query).get('appId', ['-'])[0]))
        sign = f'FM_APPLET_#=#&FM_APPLET_TIMESTAMP={h["FM_APPLET_TIMESTAMP"]}&FM_APPLET_VNO={h["FM_APPLET_VNO"]}{key}'
        wgts = sorted((int(f[:-4].split('-')[-1]), f) for f in os.listdir(app)) if os.path.isdir(app) else []
        reply = {'status': 1, 'message': '签名错误' if h['FM_APPLET_SIGN'] != hashlib.md5(sign.encode()).hexdigest()
                 or h['FM_APPLET_KEY'] != key else '无此小程序'}
        if wgts and reply['message'] == '无此小程序':
            version, name = wgts[-1]
            url = f'http://{h["Host"]}/{os.path.basename(app)}/{name}'
            reply = {'status': 0, 'data': {'packageId': name.rsplit('-', 1)[0], 'versionCode': version, 'url': url}}
        self.answer(json.dumps(reply, ensure_ascii=False).encode())

    def answer(self, body):
        self.send_response(200)
        self.end_headers()
        self.wfile.write(body)

http.server.HTTPServer(('127.0.0.1', port), Handler).serve_forever()
